/*
 * Builds linked rows for the school DAO tests inside the current test transaction: classes with
 * their class types, subjects, exams, toppers groups, and students with their logins and security
 * questions. Helpers set fixed 2013 timestamps so that DAO orderings by time are predictable. Some
 * helpers save what they build, while others return it unsaved for the test to adjust or save, and
 * the rollback after each test removes every row.
 */
package com.dorvizo.theschool.dataaccess;

import com.dorvizo.theschool.dataaccess.entities.Address;
import com.dorvizo.theschool.dataaccess.entities.AdminUserTypes;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
import com.dorvizo.theschool.dataaccess.entities.Exam;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;
import com.dorvizo.theschool.dataaccess.entities.StudentClassType;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;

/** Rows of the school tables that the school DAO tests share. */
public abstract class SchoolDAOTestSupport extends DAOTestSupport {

	/**
	 * Created on the first student call and reused afterwards; JUnit makes a new instance for each
	 * test, so the cached rows always belong to the current test's transaction rather than to one
	 * already rolled back.
	 */
	private UserStatus status;

	private AdminUserTypes userType;

	protected StudentClass studentClass(String className, String classid) {
		StudentClassType type = new StudentClassType();
		type.setClassType(className + " type");
		StudentClass cl = new StudentClass();
		cl.setClassName(className);
		cl.setClassid(classid);
		// The class type is saved before the class, so the class's reference points at a
		// persistent row.
		cl.setClasstype(save(type));
		cl.setInserted(at("2013-01-01 00:00:00"));
		cl.setLastmodified(at("2013-01-01 00:00:00"));
		return save(cl);
	}

	protected ClassSubject subject(String name, StudentClass cl) {
		ClassSubject subject = new ClassSubject();
		subject.setSubjectName(name);
		subject.setStudentClass(cl);
		return save(subject);
	}

	protected static Exam exam(String name) {
		Exam exam = new Exam();
		exam.setExamName(name);
		exam.setExamDesc(name);
		exam.setExamDate(at("2013-03-01 09:00:00"));
		exam.setInserted(at("2013-01-01 00:00:00"));
		exam.setLastmodified(at("2013-01-01 00:00:00"));
		return exam;
	}

	/** An unsaved group; inserted and lastmodified are the given time. */
	protected static ToppersGroup group(String name, Integer year, int active, String inserted) {
		ToppersGroup group = new ToppersGroup();
		group.setName(name);
		// Only spaces are replaced: "Class Ten" gives "class-ten".
		group.setUrl(name.toLowerCase().replace(' ', '-'));
		group.setYear(year);
		group.setActive(active);
		group.setInserted(at(inserted));
		group.setLastmodified(at(inserted));
		return group;
	}

	/**
	 * An unsaved student with a new address and a saved login type; lastmodified orders them. The
	 * login type has two security questions, so its eager set repeats every row that joins it.
	 */
	protected Student student(String firstname, StudentClass cl, int rollnumber, String lastmodified) {
		// The first student of a test also saves one ACTIVE status and one STUDENT user type,
		// which every login built later in that test shares.
		if (status == null) {
			status = save(new UserStatus(1, "ACTIVE"));
			userType = new AdminUserTypes();
			userType.setUserTypeName("STUDENT");
			userType.setInserted(at("2013-01-01 00:00:00"));
			userType.setLastmodified(at("2013-01-01 00:00:00"));
			save(userType);
		}
		UserLoginType login = new UserLoginType();
		login.setUserStatus(status);
		login.setUserTypes(userType);
		// User names join the lower-cased first name and the roll number, so Carl with roll 3 gets
		// "carl3".
		login.setUserName(firstname.toLowerCase() + rollnumber);
		login.setPassword("secret");
		login.setInserted(at("2013-01-01 00:00:00"));
		login.setLastmodified(at("2013-01-01 00:00:00"));
		save(login);
		for (String question : new String[] { "pet", "town" }) {
			GeneralUserSecurityQuestions securityQuestion = new GeneralUserSecurityQuestions();
			securityQuestion.setUserLoginType(login);
			securityQuestion.setSecurityQuestion(question);
			securityQuestion.setSecurityAnswer(question);
			securityQuestion.setInserted(login.getInserted());
			securityQuestion.setLastmodified(login.getInserted());
			save(securityQuestion);
		}
		// Neither here nor in savedStudent is the address passed to save; only the student is.
		Address address = new Address();
		address.setAddressLine(firstname + " street");
		Student student = new Student();
		student.setFirstname(firstname);
		student.setLastname("Rao");
		student.setRollnumber(rollnumber);
		student.setAdmissionNumber("ADM-" + firstname);
		student.setStudentClass(cl);
		student.setUserLoginType(login);
		student.setAddress(address);
		student.setInserted(at("2013-01-01 00:00:00"));
		student.setLastmodified(at(lastmodified));
		return student;
	}

	protected Student savedStudent(String firstname, StudentClass cl, int rollnumber) {
		// The seconds digit is rollnumber % 10, so roll 3 gives "2013-01-01 00:00:03"; rolls 2 and
		// 12 tie, and a negative roll yields a string that Timestamp.valueOf rejects.
		return save(student(firstname, cl, rollnumber, "2013-01-01 00:00:0" + rollnumber % 10));
	}
}

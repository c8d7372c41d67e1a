/*
 * Maps one STUDENT row, with annotations on the fields, and links it to the rows it depends on.
 * Loading a Student also loads its login type, address and class at once. The parent and the marks
 * wait until first use, which needs an open session. The address follows every operation on the
 * Student, including removal. Login type, class and parent have no cascade, so they are not saved
 * along with the Student, and USER_LOGIN_TYPE_ID and CLASSID are both required. The not-null audit
 * stamps INSERTED and LASTMODIFIED are not set here, so callers fill them before saving.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;


@Entity
@Table(name = "STUDENT")
public class Student extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * IDENTITY means id stays null until the insert, when the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "FIRSTNAME", nullable = false, length = 100)
	private String firstname;
	@Column(name = "LASTNAME", nullable = false, length = 100)
	private String lastname;
	@Column(name = "FATHERNAME")
	private String fatherName;
	/**
	 * Roll number and, below, admission number are both required; a Student missing either is
	 * rejected when it is saved.
	 */
	@Column(name = "ROLLNUMBER", nullable = false, length = 100)
	private Integer rollnumber;	
	@Column(name = "HALLTICKETNUMBER")
	private String hallTktnumber;
	@Column(name = "ADMISSIONNO", nullable = false)
	private String admissionNumber;
	@Column(name = "DOB")
	private Date dateOfBirth;
	@Column(name = "GENDER")
	private String gender;
	@Column(name = "IMAGENAME")
	private String imageName;
	@Column(name = "UNID")
	private String unid;
	
	/**
	 * Lazy, so the parent is fetched by a separate select when first read; PARENT may be null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT")
	private Parent parent;
	/**
	 * Loaded with every Student and required. No cascade is set, so the login type must already be
	 * saved before the Student is flushed.
	 */
	@OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name ="USER_LOGIN_TYPE_ID", nullable = false)
	private UserLoginType userLoginType;
	
	@Column(name = "EMAILID")
	private String emailID;	
	
	/**
	 * Cascade ALL saves, merges and removes the Address together with the Student. Removing a
	 * Student therefore also deletes the row it points to through ADDRESSID.
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@JoinColumn(name = "ADDRESSID", nullable = false)
	private Address address;	
	@Column(name = "YEAROFCLASS")
	private String yearOfClass;	
	@Column(name = "DATEOFJOIN")
	private Date dateOfJoin;	
	@Column(name = "SECTIONOFCLASS", length = 200)
	private String sectionOfClass;
	
	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;
	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;
	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;
	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;
	
	/**
	 * Eager and required. StudentClass in turn eagerly loads its students set, so reading one
	 * Student also brings in every classmate.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CLASSID", nullable = false)
	private StudentClass studentClass;
	
	@Column(name = "CAMPUS")
	private String campus;
	
	/**
	 * The inverse side: StudentMarks holds the foreign key through its student field. Adding to
	 * this set writes nothing unless each StudentMarks points back to this Student. The empty
	 * HashSet means objects built with the empty constructor start with an empty set rather than
	 * null.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "student")
	private Set<StudentMarks> studentMarks = new HashSet<StudentMarks>(0);
	
	/**
	 * Student owns STUDENT_EXAM, so changes to this set update the join table. Every cascade but
	 * removal applies to the linked Exam rows: saving a Student saves new exams, deleting it
	 * removes only its join rows, as the exams are shared.
	 */
	@ManyToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@Cascade({ org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.LOCK,
			org.hibernate.annotations.CascadeType.REPLICATE })
	@JoinTable(name = "STUDENT_EXAM", joinColumns = @JoinColumn(name = "STUDENTID"), inverseJoinColumns = @JoinColumn(name = "EXAMID"))
	private Set<Exam> attendedExams = new HashSet<Exam>(0);
	
    
	public Student() {
		
	}
	
	/**
	 * Assigns each argument as given, so the two sets become the caller's own collections and are
	 * null if null is passed.
	 */
	public Student(Integer id, String firstname, String lastname,
			String fatherName, Integer rollnumber, String hallTktnumber, String admissionNumber,
			Date dateOfBirth, String gender, String imageName, String unid, Parent parent, 
			UserLoginType userLoginType, String emailID, Address address, String yearOfClass, Date dateOfJoin,
			String sectionOfClass, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby, StudentClass studentClass,
			String campus, Set<StudentMarks> studentMarks,
			Set<Exam> attendedExams) {
		
		this.id = id;
		this.firstname = firstname;
		this.lastname = lastname;
		this.fatherName = fatherName;
		this.rollnumber = rollnumber;
		this.hallTktnumber = hallTktnumber;
		this.admissionNumber = admissionNumber;
		this.dateOfBirth = dateOfBirth;
		this.gender = gender;
		this.imageName = imageName;
		this.unid = unid;
		this.parent = parent;
		this.userLoginType = userLoginType;
		this.emailID = emailID;
		this.address = address;
		this.yearOfClass = yearOfClass;
		this.dateOfJoin = dateOfJoin;
		this.sectionOfClass = sectionOfClass;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.studentClass = studentClass;
		this.campus = campus;
		this.studentMarks = studentMarks;
		this.attendedExams = attendedExams;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public Integer getRollnumber() {
		return rollnumber;
	}
	public void setRollnumber(Integer rollnumber) {
		this.rollnumber = rollnumber;
	}
	public Date getDateOfBirth() {
		return dateOfBirth;
	}
	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getUnid() {
		return unid;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public String getYearOfClass() {
		return yearOfClass;
	}
	public void setYearOfClass(String yearOfClass) {
		this.yearOfClass = yearOfClass;
	}
	public Date getDateOfJoin() {
		return dateOfJoin;
	}
	public void setDateOfJoin(Date dateOfJoin) {
		this.dateOfJoin = dateOfJoin;
	}
	public String getSectionOfClass() {
		return sectionOfClass;
	}
	public void setSectionOfClass(String sectionOfClass) {
		this.sectionOfClass = sectionOfClass;
	}
	public Timestamp getInserted() {
		return inserted;
	}
	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
	public String getInsertedby() {
		return insertedby;
	}
	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}
	public Timestamp getLastmodified() {
		return lastmodified;
	}
	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
	public String getLastmodifiedby() {
		return lastmodifiedby;
	}
	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}
		
	/**
	 * Returns the mapped set itself. Because it is lazy, reading its contents after the session
	 * has closed fails.
	 */
	public Set<StudentMarks> getStudentMarks() {
		return studentMarks;
	}

	public void setStudentMarks(Set<StudentMarks> studentMarks) {
		this.studentMarks = studentMarks;
	}
		
	/**
	 * Returns the mapped set itself, so callers edit the exam links through it; setAttendedExams
	 * swaps in a whole new collection instead.
	 */
	public Set<Exam> getAttendedExams() {
		return attendedExams;
	}

	public void setAttendedExams(Set<Exam> attendedExams) {
		this.attendedExams = attendedExams;
	}
		
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}	
	
	public String getHallTktnumber() {
		return hallTktnumber;
	}

	public void setHallTktnumber(String hallTktnumber) {
		this.hallTktnumber = hallTktnumber;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}	
	
	public StudentClass getStudentClass() {
		return studentClass;
	}

	public void setStudentClass(StudentClass studentClass) {
		this.studentClass = studentClass;
	}	
	
	public String getCampus() {
		return campus;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public String getAdmissionNumber() {
		return admissionNumber;
	}

	public void setAdmissionNumber(String admissionNumber) {
		this.admissionNumber = admissionNumber;
	}

	public Parent getParent() {
		return parent;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public UserLoginType getUserLoginType() {
		return userLoginType;
	}

	public void setUserLoginType(UserLoginType userLoginType) {
		this.userLoginType = userLoginType;
	}	
	
}

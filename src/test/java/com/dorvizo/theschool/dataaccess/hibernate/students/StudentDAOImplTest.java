/*
 * Exercises the student DAO on a database prepared by the shared support class. Students are saved
 * through the DAO, then the session is flushed and cleared so that each lookup reads from the
 * database. Search results are expected once per student, in reverse order of the timestamps
 * passed to student(). Blank, null or "0" filter values are expected to add no condition. Deleting
 * a student is expected to keep any exam it shares with another student.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Exam;
import com.dorvizo.theschool.dataaccess.entities.Parent;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;
import com.dorvizo.theschool.dataaccess.hibernate.common.ExamDAOImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class StudentDAOImplTest extends SchoolDAOTestSupport {

	private StudentDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new StudentDAOImpl());
	}

	private static List<String> names(List<Student> students) {
		List<String> names = new ArrayList<String>();
		for (Student student : students) {
			names.add(student.getFirstname());
		}
		return names;
	}

	@Test
	public void savesStudentsAndFindsThemByAdmissionNumberUnidParentAndSearch() throws Exception {
		StudentClass cl = studentClass("Ten", "X-A");
		Parent parent = save(new Parent());
		Student anna = student("Anna", cl, 1, "2013-01-01 00:00:01");
		anna.setUnid("u-anna");
		anna.setParent(parent);
		Student ben = student("Ben", cl, 2, "2013-01-01 00:00:02");
		ben.setParent(parent);
		Student carl = student("Carl", cl, 3, "2013-01-01 00:00:03");
		for (Student student : new Student[] { anna, ben, carl }) {
			dao.save(student);
		}
		flushAndClear();

		// The address line, class id and login name are not set in this test, so they come from
		// the support's student helper and show that the related rows were saved and read back
		// with the student.
		Student read = dao.findById(anna.getId());
		assertEquals("Anna street", read.getAddress().getAddressLine());
		assertEquals("X-A", read.getStudentClass().getClassid());
		assertEquals("anna1", read.getUserLoginType().getUserName());
		assertEquals(ben.getId(), dao.findByAdmissionNo("adm-ben").getId());
		// UNID lookups are expected to ignore case but to take * literally, and a blank UNID or
		// admission number gives null instead of a match.
		assertEquals(anna.getId(), dao.findByUNID("U-ANNA").getId());
		assertNull(dao.findByUNID("u-nobody"));
		assertNull(dao.findByUNID("u-*"));
		assertNull(dao.findByUNID(" "));
		assertNull(dao.findByAdmissionNo(""));
		// The TreeSet sorts the names, because the order of this lookup is not asserted.
		assertEquals("[Anna, Ben]", new TreeSet<String>(names(dao.findByParentId(parent.getId()))).toString());
		StudentSearch search = new StudentSearch();
		search.setStudentName("c*");
		assertEquals("[Carl]", names(dao.findStudentsBySearch(search)).toString());
	}

	@Test
	public void searchAddsOneConditionPerFilledFieldAndGivesEachStudentOnceNewestFirst() throws Exception {
		StudentClass ten = studentClass("Ten", "X-A");
		StudentClass nine = studentClass("Nine", "IX-A");
		subject("Maths", ten);
		subject("Physics", ten);
		Student anna = student("Anna", ten, 1, "2013-01-01 00:00:01");
		anna.setDateOfJoin(at("2012-06-01 00:00:00"));
		anna.setSectionOfClass("A");
		anna.setHallTktnumber("H-1");
		anna.setCampus("North");
		Student andy = student("Andy", ten, 2, "2013-01-01 00:00:02");
		andy.setDateOfJoin(at("2012-06-15 00:00:00"));
		andy.setSectionOfClass("B");
		andy.setCampus("South");
		Student bob = student("Bob", nine, 3, "2013-01-01 00:00:03");
		bob.setDateOfJoin(at("2012-06-16 00:00:00"));
		for (Student student : new Student[] { anna, andy, bob }) {
			dao.save(student);
		}
		flushAndClear();

		StudentSearch search = new StudentSearch();
		// Every field here holds a value meant as "not set": blank text, the string "0" or roll
		// number 0, so all three students come back, latest timestamp first.
		search.setStudentName(" ");
		search.setSectionOfClass("0");
		search.setStudentClass("0");
		search.setCampus("0");
		search.setHallTiketNo("0");
		search.setRollNumber(0);
		assertEquals("[Bob, Andy, Anna]", names(dao.findStudentsBySearch(search)).toString());
		search = new StudentSearch();
		search.setStudentName("AN*");
		assertEquals("[Andy, Anna]", names(dao.findStudentsBySearch(search)).toString());
		search.setStudentName(null);
		// The join-date range takes MM/dd/yyyy text and applies only when both ends are set. With
		// 06/01 to 06/15 both ends are inclusive, so Anna (06/01) and Andy (06/15) match and Bob
		// (06/16) does not.
		search.setFromDateOfJoin("06/01/2012");
		assertEquals("one end of the range adds no condition", 3, dao.findStudentsBySearch(search).size());
		search.setToDateOfJoin("06/15/2012");
		assertEquals("[Andy, Anna]", names(dao.findStudentsBySearch(search)).toString());
		search.setFromDateOfJoin(null);
		search.setToDateOfJoin(null);
		// Class, section and campus are expected to match without regard to case, and the class is
		// matched by its name "Ten", not by its class id "X-A".
		search.setStudentClass("ten");
		assertEquals("[Andy, Anna]", names(dao.findStudentsBySearch(search)).toString());
		search.setSectionOfClass("b");
		assertEquals("[Andy]", names(dao.findStudentsBySearch(search)).toString());
		search.setSectionOfClass(null);
		// Roll number 1 is Anna's; setting it back to 0 removes that condition before the hall
		// ticket filter is tried.
		search.setRollNumber(1);
		assertEquals("[Anna]", names(dao.findStudentsBySearch(search)).toString());
		search.setRollNumber(0);
		search.setHallTiketNo("H-1");
		assertEquals("[Anna]", names(dao.findStudentsBySearch(search)).toString());
		search.setHallTiketNo(null);
		search.setCampus("south");
		assertEquals("[Andy]", names(dao.findStudentsBySearch(search)).toString());
	}

	@Test
	public void savingAStudentSavesNewExamsAndDeletingItKeepsTheSharedOnes() throws Exception {
		StudentClass cl = studentClass("Ten", "X-A");
		Exam finals = exam("Finals");
		Student anna = student("Anna", cl, 1, "2013-01-01 00:00:01");
		// The exam is never saved directly, so its id being set at the later assert shows that
		// saving a student stores its exams.
		anna.getAttendedExams().add(finals);
		dao.save(anna);
		Student ben = student("Ben", cl, 2, "2013-01-01 00:00:02");
		ben.getAttendedExams().add(finals);
		dao.save(ben);
		flushAndClear();
		assertNotNull(finals.getId());

		// The student is read back fresh before deletion; the exam has to survive because Ben
		// still lists it.
		dao.delete(dao.findById(anna.getId()));
		flushAndClear();
		assertNull(dao.findById(anna.getId()));
		assertEquals("Finals", wire(new ExamDAOImpl()).<Exam> findById(finals.getId()).getExamName());
		assertEquals(1, dao.<Student> findById(ben.getId()).getAttendedExams().size());
	}
}

/*
 * Tests AttendanceDAOImpl: monthly lookups by subject, by student or by both, and the single
 * lookup by date. Before each test one class with two subjects and two students is saved. attend
 * saves one present mark through the DAO. dates reduces the results to "MM-dd" strings, so that
 * one assertEquals checks both which rows came back and their order.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Attendance;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AttendanceDAOImplTest extends SchoolDAOTestSupport {

	private AttendanceDAOImpl dao;

	private Student anna;

	private Student ben;

	private ClassSubject maths;

	private ClassSubject physics;

	@Before
	public void classWithTwoStudentsAndSubjects() {
		dao = wire(new AttendanceDAOImpl());
		StudentClass ten = studentClass("Ten", "X-A");
		maths = subject("Maths", ten);
		physics = subject("Physics", ten);
		anna = savedStudent("Anna", ten, 1);
		ben = savedStudent("Ben", ten, 2);
	}

	private Attendance attend(Student student, ClassSubject subject, String date) throws Exception {
		Attendance attendance = new Attendance();
		attendance.setStudent(student);
		attendance.setSubject(subject);
		attendance.setAttdate(at(date));
		attendance.setPresent(1);
		attendance.setInserted(at("2013-01-01 00:00:00"));
		attendance.setLastmodified(at("2013-01-01 00:00:00"));
		dao.save(attendance);
		return attendance;
	}

	private static List<String> dates(List<Attendance> list) {
		List<String> dates = new ArrayList<String>();
		for (Attendance attendance : list) {
			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f"; characters 5 to 9 are month and
			// day, so a 2013-03-05 mark gives "03-05".
			dates.add(attendance.getAttdate().toString().substring(5, 10));
		}
		return dates;
	}

	@Test
	public void findsAttendanceBySubjectOrStudentWithinAMonthAndOneByDate() throws Exception {
		attend(anna, maths, "2013-03-05 00:00:00");
		attend(anna, physics, "2013-03-06 00:00:00");
		attend(ben, maths, "2013-03-07 00:00:00");
		attend(anna, maths, "2013-04-02 00:00:00");
		flushAndClear();

		// Maths in March: Anna's 03-05 and Ben's 03-07, ordered by date; the April mark is outside
		// the window.
		assertEquals("[03-05, 03-07]", dates(dao.findBySubjectId(maths.getId(), 2013, 3)).toString());
		assertEquals("[03-05, 03-06]", dates(dao.findByStudentId(anna.getId(), 2013, 3)).toString());
		// The student id comes first and the subject id second.
		assertEquals("[03-06]", dates(dao.findBySubjectIdStudentId(anna.getId(), physics.getId(), 2013, 3)).toString());
		assertEquals("[03-07]", dates(dao.findBySubjectIdStudentId(ben.getId(), maths.getId(), 2013, 3)).toString());
		// The date is passed as a month/day/year string.
		assertEquals(ben.getId(), dao.findAttendance(ben.getId(), maths.getId(), "03/07/2013").getStudent().getId());
		assertNull(dao.findAttendance(ben.getId(), physics.getId(), "03/07/2013"));
	}

	@Test
	public void monthWindowIsInclusiveAtBothEndsAndANullOrZeroMonthAddsNoDateCondition() throws Exception {
		// Each edge row lies one millisecond outside March or on its first or last instant.
		attend(anna, maths, "2013-02-28 23:59:59.999");
		attend(anna, maths, "2013-03-01 00:00:00");
		attend(anna, maths, "2013-03-31 23:59:59.999");
		attend(anna, maths, "2013-04-01 00:00:00");
		flushAndClear();

		assertEquals("[03-01, 03-31]", dates(dao.findByStudentId(anna.getId(), 2013, 3)).toString());
		assertEquals("[03-01, 03-31]", dates(dao.findBySubjectId(maths.getId(), 2013, 3)).toString());
		// A null year and month give all four rows.
		assertEquals(4, dao.findByStudentId(anna.getId(), null, null).size());
		assertEquals(4, dao.findBySubjectId(maths.getId(), 2013, 0).size());
		// A year of 0 with month 3 also adds no date condition.
		assertEquals(4, dao.findBySubjectIdStudentId(anna.getId(), maths.getId(), 0, 3).size());
		assertEquals("a 0 id adds no condition", 4, dao.findBySubjectIdStudentId(0, maths.getId(), null, null).size());
	}

	@Test
	public void findAttendanceFailsWithTheDbErrorKeyOnANullDateOrTwoRowsOfTheDate() throws Exception {
		attend(anna, maths, "2013-03-05 00:00:00");
		attend(ben, maths, "2013-03-05 00:00:00");
		flushAndClear();
		// Two failing cases. Anna with a null date is the first. The second uses student id 0,
		// which drops the student condition, so both marks of 03-05 match a single lookup.
		for (Integer studentId : new Integer[] { anna.getId(), 0 }) {
			try {
				dao.findAttendance(studentId, maths.getId(), studentId == 0 ? "03/05/2013" : null);
				fail();
			} catch (DataException e) {
				assertEquals("user.unknown.dberror", e.getMessageKey());
			}
		}
	}
}

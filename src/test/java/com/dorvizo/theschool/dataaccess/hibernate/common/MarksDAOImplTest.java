/*
 * Setup builds two classes with subjects, three students, two exams and four marks. The tests
 * check lookups by class and exam, by student, and by student, class and exam, as well as a single
 * mark by subject, exam and student. A zero or null key drops its filter, so findMark with exam 0
 * matches two rows and fails.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
import com.dorvizo.theschool.dataaccess.entities.Exam;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;
import com.dorvizo.theschool.dataaccess.entities.StudentMarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MarksDAOImplTest extends SchoolDAOTestSupport {

	private MarksDAOImpl dao;

	private Student anna;

	private Student bob;

	private ClassSubject maths;

	private ClassSubject physics;

	private Exam quarterly;

	private Exam finals;

	/**
	 * Class ten has maths, physics, Anna and Andy; class nine has drawing and Bob. Anna has three
	 * marks, Bob one and Andy none.
	 */
	@Before
	public void twoClassesAndExams() throws Exception {
		dao = wire(new MarksDAOImpl());
		StudentClass ten = studentClass("Ten", "X-A");
		StudentClass nine = studentClass("Nine", "IX-A");
		maths = subject("Maths", ten);
		physics = subject("Physics", ten);
		ClassSubject drawing = subject("Drawing", nine);
		anna = savedStudent("Anna", ten, 1);
		savedStudent("Andy", ten, 2);
		bob = savedStudent("Bob", nine, 3);
		quarterly = save(exam("Quarterly"));
		finals = save(exam("Finals"));
		mark(anna, physics, finals, 81);
		mark(anna, maths, finals, 92);
		mark(anna, maths, quarterly, 70);
		mark(bob, drawing, finals, 65);
		flushAndClear();
	}

	/**
	 * Saves one mark through the DAO with fixed inserted and modified times.
	 */
	private void mark(Student student, ClassSubject subject, Exam exam, int value) throws Exception {
		StudentMarks mark = new StudentMarks();
		mark.setStudent(student);
		mark.setSubject(subject);
		mark.setExam(exam);
		mark.setMarks(value);
		mark.setInserted(at("2013-01-01 00:00:00"));
		mark.setLastmodified(at("2013-01-01 00:00:00"));
		dao.save(mark);
	}

	/**
	 * Sorts the values so that assertions do not depend on query order.
	 */
	private static List<Integer> values(List<StudentMarks> marks) {
		List<Integer> values = new ArrayList<Integer>();
		for (StudentMarks mark : marks) {
			values.add(mark.getMarks());
		}
		Collections.sort(values);
		return values;
	}

	@Test
	public void findsMarksByClassAndExamByStudentAndOneMark() throws Exception {
		Integer tenId = maths.getStudentClass().getId();
		// Class ten and finals give Anna's 81 and 92. Bob's drawing mark belongs to class nine.
		assertEquals("[81, 92]", values(dao.getMarks(tenId, finals.getId())).toString());
		// Class 0 and a null exam add no condition, so all four marks return.
		assertEquals("[65, 70, 81, 92]", values(dao.getMarks(0, null)).toString());
		assertEquals("[70, 81, 92]", values(dao.getStudentMarks(anna.getId())).toString());
		// For Anna, class ten and finals, maths (92) comes before physics (81).
		List<StudentMarks> bySubject = dao.getMarks(anna.getId(), tenId, finals.getId());
		assertEquals(maths.getId(), bySubject.get(0).getSubject().getId());
		assertEquals(Integer.valueOf(81), bySubject.get(1).getMarks());
		assertEquals(Integer.valueOf(70), dao.findMark(maths.getId(), quarterly.getId(), anna.getId()).getMarks());
		assertEquals(Integer.valueOf(81), dao.findMark(physics.getId(), finals.getId(), anna.getId()).getMarks());
		// Anna has no physics mark in the quarterly exam, so the result is null.
		assertNull(dao.findMark(physics.getId(), quarterly.getId(), anna.getId()));
	}

	@Test
	public void findMarkWithAZeroIdAddsNoConditionAndFailsOnSeveralMarks() throws Exception {
		try {
			// Exam 0 drops the exam filter, which leaves Anna's maths marks 70 and 92. Two rows
			// make findMark fail with this key.
			dao.findMark(maths.getId(), 0, anna.getId());
			fail();
		} catch (DataException e) {
			assertEquals("user.unknown.dberror", e.getMessageKey());
		}
	}
}

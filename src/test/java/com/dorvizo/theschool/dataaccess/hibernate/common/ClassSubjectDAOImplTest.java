/*
 * Checks ClassSubjectDAOImpl on two classes with three subjects and three students: a name search
 * with a trailing wildcard, the subjects of one class or of all classes, and the students of a
 * class.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClassSubjectDAOImplTest extends SchoolDAOTestSupport {

	@Test
	public void findsSubjectsByNameAndClassAndTheStudentsOfAClass() throws Exception {
		ClassSubjectDAOImpl dao = wire(new ClassSubjectDAOImpl());
		StudentClass ten = studentClass("Ten", "X-A");
		StudentClass nine = studentClass("Nine", "IX-A");
		ClassSubject maths = subject("Maths", ten);
		ClassSubject physics = subject("Physics", ten);
		subject("Drawing", nine);
		savedStudent("Carl", ten, 3);
		savedStudent("Anna", ten, 1);
		savedStudent("Bob", nine, 2);
		flushAndClear();

		// The * stands for the rest of the name and case is ignored, so "PHYS*" finds Physics.
		assertEquals(physics.getId(), dao.findByName("PHYS*").getId());
		assertNull(dao.findByName("Biology"));
		List<ClassSubject> subjects = dao.loadAllByClassId(ten.getId());
		assertEquals(2, subjects.size());
		assertEquals(maths.getId(), subjects.get(0).getId());
		// A class id of zero adds no class filter, so all three subjects are returned.
		assertEquals(3, dao.loadAllByClassId(0).size());
		List<String> names = new ArrayList<String>();
		for (Student student : dao.getStudentsByClassId(ten.getId())) {
			names.add(student.getFirstname());
		}
		// Each login has two security questions, yet each student appears once, with Anna (roll 1)
		// before Carl (roll 3).
		assertEquals("[Anna, Carl]", names.toString());
	}
}

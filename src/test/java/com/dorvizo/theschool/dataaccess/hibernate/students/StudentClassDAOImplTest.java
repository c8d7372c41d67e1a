/*
 * Checks the class DAO against classes, subjects and students saved through the shared test
 * support. The test expects class-id lookups to ignore case and to treat a trailing * as a
 * wildcard. A miss is expected to give an empty class with a null id rather than null. The full
 * list is expected to hold each class once, even though each class has several subjects and
 * students.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;

import java.util.List;

import org.junit.Test;

public class StudentClassDAOImplTest extends SchoolDAOTestSupport {

	@Test
	public void findsAClassByItsClassIdTextAndListsEveryClassOnce() throws Exception {
		StudentClass ten = studentClass("Ten", "X-A");
		StudentClass nine = studentClass("Nine", "IX-A");
		subject("Drawing", nine);
		subject("Maths", ten);
		subject("Physics", ten);
		savedStudent("Anna", ten, 1);
		savedStudent("Ben", ten, 2);
		flushAndClear();
		StudentClassDAOImpl dao = wire(new StudentClassDAOImpl());

		assertEquals(ten.getId(), dao.findByName("x-a").getId());
		assertEquals(nine.getId(), dao.findByName("ix*").getId());
		assertNull("no match gives an empty class", dao.findByName("XI-A").getId());
		List<StudentClass> all = dao.loadAllClasses();
		assertEquals(2, all.size());
		assertEquals(ten.getId(), all.get(0).getId());
		assertEquals(nine.getId(), all.get(1).getId());
	}
}

/*
 * Saves two exams and checks that findByName ignores case, expands * as a wildcard ("*TERLY" finds
 * Quarterly), and returns null when no exam matches.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;

import org.junit.Test;

public class ExamDAOImplTest extends SchoolDAOTestSupport {

	@Test
	public void findsAnExamByNameWithWildcardsOrNull() throws Exception {
		ExamDAOImpl dao = wire(new ExamDAOImpl());
		dao.save(exam("Quarterly"));
		dao.save(exam("Finals"));
		flushAndClear();

		assertEquals("Finals", dao.findByName("finals").getExamName());
		assertEquals("Quarterly", dao.findByName("*TERLY").getExamName());
		assertNull(dao.findByName("Midterm"));
	}
}

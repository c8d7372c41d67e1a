/*
 * Checks that SubjectTypeDAOImpl.findName matches a subject name regardless of case and, when
 * several rows match, returns the one with the latest last-modified time. It does not treat * as a
 * wildcard, so "phys*" finds nothing.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;

import java.sql.Timestamp;

import org.junit.Test;

public class SubjectTypeDAOImplTest extends DAOTestSupport {

	@Test
	public void findsTheNewestSubjectTypeOfANameOrNull() throws Exception {
		SubjectTypeDAOImpl dao = wire(new SubjectTypeDAOImpl());
		String[] names = { "Physics", "Maths", "physics" };
		for (int i = 0; i < names.length; i++) {
			SubjectType type = new SubjectType();
			type.setSubjectName(names[i]);
			// With i from 0 to 2, the three times are seconds 0, 1 and 2 of one minute; because
			// one digit is appended, the array must stay under ten names.
			type.setLastmodified(Timestamp.valueOf("2013-01-01 00:00:0" + i));
			dao.save(type);
		}
		flushAndClear();

		assertEquals("Maths", dao.findName("MATHS").getSubjectName());
		// "Physics" and "physics" both match; "physics" was saved last with the later time, so it
		// is the one returned.
		assertEquals("physics", dao.findName("Physics").getSubjectName());
		assertNull("no * wildcard here", dao.findName("phys*"));
	}
}

/*
 * Checks that StudentClassTypeDAOImpl.findByName matches a stored class type name regardless of
 * case, treats * as a wildcard, and returns null when nothing matches. Two types are saved through
 * the same DAO, and flushAndClear runs before the lookups.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.StudentClassType;

import org.junit.Test;

public class StudentClassTypeDAOImplTest extends DAOTestSupport {

	@Test
	public void findsAClassTypeByNameWithWildcardsOrNull() throws Exception {
		StudentClassTypeDAOImpl dao = wire(new StudentClassTypeDAOImpl());
		for (String name : new String[] { "Primary", "Secondary" }) {
			StudentClassType type = new StudentClassType();
			type.setClassType(name);
			dao.save(type);
		}
		flushAndClear();

		assertEquals("Secondary", dao.findByName("SECONDARY").getClassType());
		// "pri*" reaches only "Primary", since the * stands for the rest of the name.
		assertEquals("Primary", dao.findByName("pri*").getClassType());
		assertNull(dao.findByName("Higher"));
	}
}

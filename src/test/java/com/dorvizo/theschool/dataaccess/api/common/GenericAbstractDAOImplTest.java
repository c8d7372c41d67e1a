/*
 * Checks the shared DAO behaviour through SubjectTypeDAOImpl: saving a detached known row updates
 * it, loadAll returns only its own entity class, and findById(null) fails with a DataException.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Parent;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;
import com.dorvizo.theschool.dataaccess.hibernate.common.ParentsDAOImpl;
import com.dorvizo.theschool.dataaccess.hibernate.common.SubjectTypeDAOImpl;

import org.junit.Test;

public class GenericAbstractDAOImplTest extends DAOTestSupport {

	@Test
	public void saveUpdatesAKnownRowLoadAllKeepsToItsClassAndANullIdFailsWithTheOtherKey() throws Exception {
		SubjectTypeDAOImpl dao = wire(new SubjectTypeDAOImpl());
		SubjectType physics = new SubjectType();
		physics.setSubjectName("Physics");
		dao.save(physics);
		// A Parent row is saved through another DAO, so the count of one below shows that loadAll
		// ignores other tables.
		wire(new ParentsDAOImpl()).save(new Parent());
		flushAndClear();
		physics.setSubjectName("Applied physics");
		// physics is detached after the clear; a second row inserted here would raise the loadAll
		// count to two.
		dao.save(physics);
		flushAndClear();

		assertEquals("Applied physics", dao.<SubjectType> findById(physics.getId()).getSubjectName());
		assertEquals(1, dao.loadAll().size());
		try {
			dao.findById(null);
			fail();
		} catch (DataException e) {
			assertEquals("section.unknown.other", e.getMessageKey());
		}
	}
}

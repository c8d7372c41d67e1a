/*
 * Tests ManageGroupDAOImpl against the test database. Two groups are saved through the DAO and a
 * user is attached to one of them. Each flushAndClear empties the session, so every later lookup
 * reads rows from the database rather than cached objects. The single test then checks, in order,
 * name lookup, listing, the assigned check, the raw IS_GROUP_ASSIGNED query, an edit and a delete.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.dataaccess.api.permisions.ManageGroupDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ManageGroupDAOImplTest extends PermissionsTestSupport {

	private ManageGroupDAOImpl dao;

	@Before
	public void wireDAO() {
		dao = wire(new ManageGroupDAOImpl());
	}

	/**
	 * Builds an active group but does not save it, unlike the support class's group(), so that the
	 * test can save it through dao.save.
	 */
	private AdminGroups newGroup(String name) {
		AdminGroups group = new AdminGroups();
		group.setGroupName(name);
		group.setActive(1);
		group.setInserted(at(0));
		group.setLastmodified(at(0));
		return group;
	}

	@Test
	public void findsListsAndChecksGroups() throws Exception {
		AdminGroups teachers = newGroup("Teachers");
		AdminGroups office = newGroup("Office");
		dao.save(teachers);
		dao.save(office);
		user("ravi", "ravi@school", teachers);
		flushAndClear();

		assertEquals(teachers.getGroupId(), dao.findByName("Teachers").getGroupId());
		// A prefix and a name ending in the LIKE single-character wildcard must both give null, so
		// findByName is expected to match only the whole name.
		assertNull(dao.findByName("Teach"));
		assertNull(dao.findByName("Teacher_"));
		// Expected in the order the two groups were saved.
		assertEquals(ids(teachers, office), ids(dao.loadAllGroups()));
		assertTrue(dao.isGroupAssigned(teachers.getGroupId()));
		assertFalse(dao.isGroupAssigned(office.getGroupId()));

		// Runs the DAO's query constant directly, with the group id as its one parameter; it
		// yields the users of that group, so ravi for teachers and no one for office.
		List<UserLogin> holders = new HibernateTemplate(sessionFactory).find(ManageGroupDAO.IS_GROUP_ASSIGNED,
				teachers.getGroupId());
		assertEquals("ravi", holders.get(0).getUserName());
		assertTrue(new HibernateTemplate(sessionFactory).find(ManageGroupDAO.IS_GROUP_ASSIGNED,
				office.getGroupId()).isEmpty());

		AdminGroups found = dao.findById(office.getGroupId());
		found.setGroupDesc("front office");
		dao.edit(found);
		// Without clearing, findById could return the edited object from the session instead of
		// the stored description.
		flushAndClear();
		assertEquals("front office", ((AdminGroups) dao.findById(office.getGroupId())).getGroupDesc());
		dao.delete(dao.findById(office.getGroupId()));
		flushAndClear();
		// After office is deleted, the generic loadAll holds only teachers.
		assertEquals(ids(teachers), ids(dao.<AdminGroups>loadAll()));
	}
}

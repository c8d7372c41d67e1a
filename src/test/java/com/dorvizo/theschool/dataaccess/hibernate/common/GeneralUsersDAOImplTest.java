/*
 * Before each test, a user status and a user type are saved, and every user built by the helper
 * points to them. The tests save users through the DAO, attach security questions, and check
 * lookup by id, unid and user name, as well as loadAll, edit and delete. Lookups ignore case and
 * accept * wildcards. Without a wildcard the whole value must match, and blank input returns null.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.AdminUserTypes;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GeneralUsersDAOImplTest extends DAOTestSupport {

	/**
	 * Epoch time, used for every created and modified field in these rows.
	 */
	private static final Timestamp NOW = new Timestamp(0);

	private GeneralUsersDAOImpl dao;
	private UserStatus active;
	private AdminUserTypes studentType;

	@Before
	public void saveTypes() {
		dao = wire(new GeneralUsersDAOImpl());
		active = save(new UserStatus(1, "ACTIVE"));
		studentType = save(new AdminUserTypes(null, "STUDENT", NOW, "test", NOW, "test"));
	}

	@Test
	public void keepsGeneralUsersFoundByUnidAndUserName() throws DataException {
		UserLoginType ravi = user("Ravi", "u-1");
		UserLoginType sita = user("Sita", "u-2");
		dao.save(ravi);
		dao.save(sita);
		for (String question : new String[] { "Pet?", "Town?" }) {
			save(new GeneralUserSecurityQuestions(null, ravi, question, "x", NOW, "test", NOW, "test"));
		}
		flushAndClear();

		UserLoginType found = dao.findById(ravi.getId());
		assertEquals("Ravi", found.getUserName());
		// Questions saved separately are reachable from the reloaded user.
		assertEquals(2, found.getGenUserSecurityQuestionses().size());
		assertEquals(sita.getId(), dao.findByUNID("U-2").getId());
		assertEquals(ravi.getId(), dao.findByUserName("ravi").getId());
		List<UserLoginType> all = dao.loadAll();
		assertEquals(2, all.size()); // Ravi once, for all his questions

		flushAndClear();
		// Editing the unid replaces the old value: the new unid finds Ravi and the old one finds
		// nothing.
		found.setUnid("u-9");
		dao.edit(found);
		flushAndClear();
		assertEquals(ravi.getId(), dao.findByUNID("u-9").getId());
		assertNull(dao.findByUNID("u-1"));

		dao.delete(dao.findById(sita.getId()));
		flushAndClear();
		assertNull(dao.findById(sita.getId()));
		// After Sita is deleted, loadAll returns only Ravi.
		assertEquals(1, dao.loadAll().size());
	}

	@Test
	public void namesMatchCaseInsensitivelyWithWildcards() throws DataException {
		UserLoginType ravi = user("Ravi", "u-1");
		dao.save(ravi);
		dao.save(user("Rani", "u-2"));
		flushAndClear();
		assertEquals(ravi.getId(), dao.findByUserName("RAV*").getId());
		assertEquals(ravi.getId(), dao.findByUNID("*-1").getId());
		// "ra" is only a prefix and has no wildcard, so it matches nobody. Empty or blank input
		// also gives null rather than matching everyone.
		assertNull(dao.findByUserName("ra"));
		assertNull(dao.findByUserName(""));
		assertNull(dao.findByUNID(" "));
	}

	/**
	 * Builds an unsaved user with the shared status and type, a fixed password and the fixed
	 * times.
	 */
	private UserLoginType user(String name, String unid) {
		return new UserLoginType(null, active, name, unid, studentType, "secret", NOW, "test", NOW, "test");
	}
}

/*
 * Tests the credentials DAO with two logins and the ACTIVE and LOCKED statuses saved before every
 * test. One test takes an administrator's login, transaction info and security questions through
 * create, find, detached update and removal. The other checks that lookups give null for a blank
 * name, an unknown name or another user's rows. It also checks that a null status type fails with
 * a message key.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.entities.UserTransactionInfo;

import org.junit.Before;
import org.junit.Test;

public class UserCreadentialsDAOImplTest extends DAOTestSupport {

	private UserCreadentialsDAOImpl dao;
	private UserStatus active;
	private UserLogin admin, other;

	@Before
	public void saveAdministrators() {
		dao = wire(new UserCreadentialsDAOImpl());
		active = save(new UserStatus(1, "ACTIVE"));
		save(new UserStatus(2, "LOCKED"));
		admin = login("Admin");
		other = login("other");
		flushAndClear();
	}

	@Test
	public void keepsAnAdministratorsLoginTransactionInfoAndSecurityQuestions() throws DataException {
		// Login lookup by name is expected to ignore case, while the session-data lookup below is
		// given the stored spelling.
		UserLogin found = dao.findUserLoginByUserName("ADMIN");
		assertEquals(admin.getId(), found.getId());
		assertEquals(admin.getId(), dao.findUserSessionDataByUserName("Admin").getId());
		UserStatus lockedStatus = dao.findUserStatus(UserStatusType.LOCKED);
		assertEquals(2, lockedStatus.getStatusCode());
		// Each flushAndClear before a change detaches the object, so every update call here writes
		// an object the session no longer holds.
		flushAndClear();
		found.setUserStatus(lockedStatus);
		dao.updateUserLoginDetails(found);
		flushAndClear();
		assertEquals("LOCKED", dao.findUserLoginByUserName("admin").getUserStatus().getStatusDesc());

		dao.createUserTransactionInfo(new UserTransactionInfo(0, found, "N", "test", "test"));
		flushAndClear();
		// Transaction details and security questions are found by the user id they were saved
		// with.
		UserTransactionInfo txInfo = dao.findUserTransactionDetailsByUserId(admin.getId());
		assertEquals("N", txInfo.getLoginStatusFlag());
		flushAndClear();
		txInfo.setLoginStatusFlag("Y");
		dao.updateUserTransactionInfo(txInfo);
		flushAndClear();
		assertEquals("Y", dao.findUserTransactionDetailsByUserId(admin.getId()).getLoginStatusFlag());

		dao.createUserSecurityQuestions(new UserSecurityQuestions(0, found, "Pet?", "Rex", "test", "test"));
		flushAndClear();
		UserSecurityQuestions questions = dao.findUserSecurityQuestionsByUserId(admin.getId());
		assertEquals("Rex", questions.getSecurityAnswer());
		flushAndClear();
		questions.setSecurityAnswer("Max");
		dao.updateUserSecurityQuestions(questions);
		flushAndClear();
		questions = dao.findUserSecurityQuestionsByUserId(admin.getId());
		assertEquals("Max", questions.getSecurityAnswer());
		// Removal is followed by a clear, so the null below comes from the database and not from
		// the session.
		dao.removeUserSecurityQuestions(questions);
		flushAndClear();
		assertNull(dao.findUserSecurityQuestionsByUserId(admin.getId()));
	}

	@Test
	public void lookupsGiveNullForABlankNameNoMatchOrAnotherUsersRows() throws DataException {
		save(new UserTransactionInfo(0, admin, "Y", "test", "test"));
		save(new UserSecurityQuestions(0, admin, "Pet?", "Rex", "test", "test"));
		flushAndClear();
		assertNull(dao.findUserLoginByUserName(" "));
		assertNull(dao.findUserLoginByUserName("nobody"));
		assertNull(dao.findUserSessionDataByUserName("ADMIN")); // case-sensitive
		// other has no rows of its own, so a lookup by its id must not return the admin's rows.
		assertNull(dao.findUserTransactionDetailsByUserId(other.getId()));
		assertNull(dao.findUserSecurityQuestionsByUserId(other.getId()));
		try {
			dao.findUserStatus(null);
			fail();
		} catch (DataException e) {
			// This DAO reports a null status type under user.unknown.other, a different key from
			// the one the user-management DAO uses.
			assertEquals("user.unknown.other", e.getMessageKey());
		}
	}

	/**
	 * Fills in only the name and status, which is enough for the login lookups these tests make.
	 */
	private UserLogin login(String name) {
		UserLogin login = new UserLogin();
		login.setUserName(name);
		login.setUserStatus(active);
		return save(login);
	}
}

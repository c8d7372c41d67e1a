/*
 * Exercises the user-credentials DAO against rows saved before each test: status codes 1 (ACTIVE)
 * and 2 (LOCKED), STUDENT and TEACHER user types, and the login users Ravi (teacher) and Sita
 * (student). Every write through the DAO is followed by flushAndClear, so the next read loads from
 * the database and not from the session cache. The tests check that login-name and user-type
 * lookups ignore case while the session-data lookup does not, and that transaction info and
 * security questions can be created, updated and removed. They also check that every lookup
 * returns null, not an exception, for null, zero, blank or unmatched input.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.AdminUserTypes;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserTransactionInfo;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;

import java.sql.Timestamp;

import org.junit.Before;
import org.junit.Test;

public class UserCreadentialsTypeDAOImplTest extends DAOTestSupport {

	/**
	 * A fixed instant keeps the audit timestamp columns the same on every run.
	 */
	private static final Timestamp NOW = new Timestamp(0);

	private UserCreadentialsTypeDAOImpl dao;
	private AdminUserTypes teacherType;
	private UserLoginType ravi, sita;

	@Before
	public void saveGeneralUsers() {
		// A new DAO is built and passed through wire for each test, so no DAO state carries
		// between tests.
		dao = wire(new UserCreadentialsTypeDAOImpl());
		// The codes 1 and 2 are set explicitly because the first test asserts that
		// findUserStatus(LOCKED) returns code 2.
		UserStatus active = save(new UserStatus(1, "ACTIVE"));
		save(new UserStatus(2, "LOCKED"));
		AdminUserTypes studentType = save(new AdminUserTypes(null, "STUDENT", NOW, "test", NOW, "test"));
		teacherType = save(new AdminUserTypes(null, "TEACHER", NOW, "test", NOW, "test"));
		ravi = save(new UserLoginType(null, active, "Ravi", "u-1", teacherType, "secret", NOW, "test", NOW, "test"));
		sita = save(new UserLoginType(null, active, "Sita", "u-2", studentType, "secret", NOW, "test", NOW, "test"));
		// Clearing here means the DAO's lookups must load from the database instead of returning
		// the objects the saves just cached.
		flushAndClear();
	}

	@Test
	public void keepsAGeneralUsersLoginTransactionInfoAndSecurityQuestions() throws DataException {
		// "RAVI" still finds the user saved as "Ravi", so this lookup ignores case; the
		// session-data lookup below needs the exact case.
		UserLoginType found = dao.findUserLoginTypeByUserName("RAVI");
		assertEquals(ravi.getId(), found.getId());
		assertEquals(ravi.getId(), dao.findUserSessionDataByUserName("Ravi").getId());
		// "teacher" in lower case matches the TEACHER type.
		assertEquals(teacherType.getUserTypeId(), dao.getUserType("teacher").getUserTypeId());
		UserStatus locked = dao.findUserStatus(UserStatusType.LOCKED);
		assertEquals(2, locked.getStatusCode());
		// After the clear, found is detached, so updateUserLoginTypeDetails must write a detached
		// entity back.
		flushAndClear();
		found.setUserStatus(locked);
		dao.updateUserLoginTypeDetails(found);
		flushAndClear();
		// The lower-case "ravi" lookup confirms both the case-insensitive match and the status
		// change to LOCKED.
		assertEquals("LOCKED", dao.findUserLoginTypeByUserName("ravi").getUserStatus().getStatusDesc());

		dao.createGeneralUserTransactionInfo(new GeneralUserTransactionInfo(null, found, "N", NOW, null, null, NOW,
				"test", NOW, "test"));
		flushAndClear();
		// Transaction info is found by the login user's id, which links it back to the user it was
		// created with.
		GeneralUserTransactionInfo txInfo = dao.findUserTransactionDetailsByUserId(ravi.getId());
		assertEquals("N", txInfo.getLoginStatusFlag());
		flushAndClear();
		txInfo.setLoginStatusFlag("Y");
		dao.updateGeneralUserTransactionInfo(txInfo);
		flushAndClear();
		assertEquals("Y", dao.findUserTransactionDetailsByUserId(ravi.getId()).getLoginStatusFlag());

		dao.createGeneralUserSecurityQuestions(new GeneralUserSecurityQuestions(null, found, "Pet?", "Rex", NOW,
				"test", NOW, "test"));
		flushAndClear();
		GeneralUserSecurityQuestions questions = dao.findGeneralUserSecurityQuestionsByUserId(ravi.getId());
		assertEquals("Rex", questions.getSecurityAnswer());
		flushAndClear();
		questions.setSecurityAnswer("Max");
		dao.updateGeneralUserSecurityQuestions(questions);
		flushAndClear();
		questions = dao.findGeneralUserSecurityQuestionsByUserId(ravi.getId());
		assertEquals("Max", questions.getSecurityAnswer());
		dao.removeGeneralUserSecurityQuestions(questions);
		flushAndClear();
		// After removal the lookup returns null rather than throwing.
		assertNull(dao.findGeneralUserSecurityQuestionsByUserId(ravi.getId()));
	}

	@Test
	public void lookupsGiveNullForANullOrZeroIdABlankNameOrNoMatch() throws DataException {
		// Only Ravi gets transaction info and a security question, so Sita's id is a real user
		// with no matching rows.
		save(new GeneralUserTransactionInfo(null, ravi, "Y", NOW, null, null, NOW, "test", NOW, "test"));
		save(new GeneralUserSecurityQuestions(null, ravi, "Pet?", "Rex", NOW, "test", NOW, "test"));
		flushAndClear();
		assertNull(dao.findUserTransactionDetailsByUserId(null));
		assertNull(dao.findUserTransactionDetailsByUserId(0));
		assertNull(dao.findUserTransactionDetailsByUserId(sita.getId()));
		assertNull(dao.findGeneralUserSecurityQuestionsByUserId(null));
		assertNull(dao.findGeneralUserSecurityQuestionsByUserId(0));
		assertNull(dao.findGeneralUserSecurityQuestionsByUserId(sita.getId()));
		// A name of only whitespace returns null instead of matching any user.
		assertNull(dao.findUserLoginTypeByUserName(" "));
		assertNull(dao.findUserLoginTypeByUserName("nobody"));
		assertNull(dao.findUserSessionDataByUserName("RAVI")); // case-sensitive
	}

	@Test
	public void userTypesMatchByWildcardAndABlankNameMatchesNone() throws DataException {
		// The asterisk works as a wildcard, so "Tea*" matches TEACHER and not STUDENT.
		assertEquals(teacherType.getUserTypeId(), dao.getUserType("Tea*").getUserTypeId());
		assertNull(dao.getUserType("parent"));
		// A blank name matches no type rather than all of them.
		assertNull(dao.getUserType(" "));
	}
}

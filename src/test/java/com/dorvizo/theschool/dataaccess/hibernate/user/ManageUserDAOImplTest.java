/*
 * Tests the user-management DAO on a set of groups, role types, roles and users saved before every
 * test. The listing queries return Object[] rows, one per role access, filtered by lower-cased
 * name, group and role patterns. When the logged-in user's role type is IA, the rows are narrowed
 * further. Paging, counting, user lookups, the role lists offered when editing and the message
 * keys of failures are all checked against the same data. Role id 2 has to exist as a real row, so
 * roleTwo forces it.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.dto.UserSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.RoleType;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.AdminActions;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.entities.UserTransactionInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class ManageUserDAOImplTest extends DAOTestSupport {

	/**
	 * Epoch-zero time, used for every inserted and last-modified column that the tests do not
	 * order by.
	 */
	private static final Timestamp NOW = new Timestamp(0);

	private ManageUserDAOImpl dao;
	private UserStatus active, locked;
	private AdminGroups staff, office;
	private AdminRoleTypes pa, ia, user;
	private AdminRoles deputy, principal, clerk, teacher, parent;
	private UserLogin alice, bob;

	/**
	 * Staff: alice (Clerk, IA, with transaction info), bob (Teacher and Parent, USER), dave
	 * (Principal, PA), erin (Deputy, role 2), frank (no role); Office: carol (Principal).
	 * Newest first: alice, bob, carol = dave (by name), erin, frank.
	 */
	@Before
	public void saveUsers() {
		dao = wire(new ManageUserDAOImpl());
		active = save(new UserStatus(1, "ACTIVE"));
		locked = save(new UserStatus(2, "LOCKED"));
		staff = group("Staff", 1);
		office = group("Office", 1);
		group("Retired", 0);
		pa = roleType("PA");
		ia = roleType("IA");
		user = roleType("USER");
		// roleTwo runs before any other role is saved, so that on a fresh identity its retry loop
		// can reach 2 before another role takes that value.
		deputy = roleTwo();
		principal = role("Principal", pa, 1);
		clerk = role("Clerk", ia, 1);
		teacher = role("Teacher", user, 1);
		parent = role("Parent", user, 1);
		alice = user("alice", staff, 4000, clerk);
		bob = user("bob", staff, 3000, teacher, parent);
		user("carol", office, 2000, principal);
		user("dave", staff, 2000, principal);
		user("erin", staff, 500, deputy);
		user("frank", staff, 100);
		// Only alice gets transaction info, which lets the listing test see a null flag for users
		// without it.
		UserTransactionInfo txInfo = new UserTransactionInfo(0, alice, "Y", "test", "test");
		save(txInfo);
		flushAndClear();
	}

	@Test
	public void managesAUserFromCreateToDelete() throws DataException {
		UserLogin gina = new UserLogin();
		gina.setUserName("gina");
		gina.setEmail("Gina@School.org");
		gina.setUserStatus(active);
		gina.setAdminGroups(staff);
		dao.createUserLoginDetails(gina);
		AdminUserRoleAccess access = save(new AdminUserRoleAccess(null, gina, clerk, NOW, "test", NOW, "test"));
		flushAndClear();

		// User names are expected to match whole and to ignore case; e-mail lookups likewise need
		// the full address.
		assertTrue(dao.isUserExists("GINA"));
		assertFalse(dao.isUserExists("gin"));
		assertTrue(dao.isUserEmailExists("gina@school.org"));
		assertFalse(dao.isUserEmailExists("gina@school"));
		assertFalse(dao.isUserEmailExists("gina_school.org"));

		UserLogin found = dao.findByUserId(gina.getId());
		assertEquals("gina", found.getUserName());
		assertEquals("ACTIVE", found.getUserStatus().getStatusDesc());
		// Clearing here detaches found, so updateUserLoginDetails is checked on an object the
		// session no longer holds; the locked status is fetched through the DAO by its type.
		flushAndClear();
		found.setFirstName("Georgina");
		found.setUserStatus(dao.getUserStatus(UserStatusType.LOCKED));
		dao.updateUserLoginDetails(found);
		flushAndClear();
		found = dao.findByUserId(gina.getId());
		assertEquals("Georgina", found.getFirstName());
		assertEquals(locked.getStatusCode(), found.getUserStatus().getStatusCode());

		// The role access row is loaded into the session again and removed before the login it
		// refers to.
		dao.deleteUserRoleAccess((AdminUserRoleAccess) session().get(AdminUserRoleAccess.class, access.getId()));
		dao.deleteUser(found);
		flushAndClear();
		assertNull(session().get(AdminUserRoleAccess.class, access.getId()));
		assertNull(dao.findByUserId(gina.getId()));
		assertFalse(dao.isUserExists("gina"));
	}

	@Test
	public void listAndCountGiveOneRowPerRoleAccessMatchingTheLowerCasedPatterns() throws DataException {
		// A blank group and an empty role add no condition, so every role access row is listed.
		List<Object[]> rows = dao.listAllUsersByCriteria(search(null, " ", ""));
		// frank has no role access; newest first, then by name; bob once per role
		assertEquals(Arrays.asList("alice", "bob", "bob", "carol", "dave", "erin"), names(rows));
		assertEquals(6L, dao.countUsers(search(null, " ", "")));
		// Row layout used here: 0 user id, 1 user name, 5 status text, 7 login status flag, 9 role
		// name, 10 role id, 11 group id, 12 role type name.
		Object[] aliceRow = rows.get(0);
		assertEquals(alice.getId(), aliceRow[0]);
		assertEquals("ACTIVE", aliceRow[5]);
		assertEquals("Y", aliceRow[7]);
		assertEquals("Clerk", aliceRow[9]);
		assertEquals(clerk.getRoleId(), aliceRow[10]);
		assertEquals(staff.getGroupId(), aliceRow[11]);
		assertEquals("IA", aliceRow[12]);
		assertNull(rows.get(1)[7]); // bob has no transaction info: left join

		// A trailing * makes the name a prefix pattern; without it, as with "ali" below, the whole
		// name must match.
		List<Object[]> bobs = dao.listAllUsersByCriteria(search("B*", null, null));
		assertEquals(Arrays.asList("bob", "bob"), names(bobs));
		assertEquals(new TreeSet<Object>(Arrays.asList("Parent", "Teacher")),
				new TreeSet<Object>(Arrays.asList(bobs.get(0)[9], bobs.get(1)[9])));
		// Group and role patterns are compared lower-cased, so "STAFF" finds Staff and "teach*"
		// finds Teacher.
		assertEquals(Arrays.asList("bob"), names(dao.listAllUsersByCriteria(search(null, "STAFF", "teach*"))));
		assertEquals(Arrays.asList("carol"), names(dao.listAllUsersByCriteria(search(null, "Office", null))));
		assertEquals(1L, dao.countUsers(search(null, "Office", null)));
		assertEquals(0, dao.listAllUsersByCriteria(search("ali", null, null)).size());
	}

	@Test
	public void pagesAreZeroBasedPageIndexesOfRows() throws DataException {
		// listUsersByCriteria takes a zero-based page index and a page size over the same six
		// rows. Page 1 of size 4 starts at row 4 (dave, erin), page 1 of size 2 covers rows 2 and
		// 3 (bob, carol), and page 2 of size 4 lies past the end.
		UserSearch all = search(null, null, null);
		assertEquals(Arrays.asList("alice", "bob", "bob", "carol"), names(dao.listUsersByCriteria(all, 0, 4)));
		assertEquals(Arrays.asList("dave", "erin"), names(dao.listUsersByCriteria(all, 1, 4)));
		assertEquals(0, dao.listUsersByCriteria(all, 2, 4).size());
		assertEquals(Arrays.asList("bob", "carol"), names(dao.listUsersByCriteria(all, 1, 2)));
	}

	@Test
	public void anIaLoginSeesItsOwnGroupWithoutPaRolesAndRoleTwo() throws DataException {
		// The IA rules exclude role id 2 by value, so the Deputy role must really hold that id.
		assertEquals(2, deputy.getRoleId().intValue());
		UserSearch iaSearch = search(null, null, null);
		iaSearch.setLoginUserRoleType(RoleType.IA);
		iaSearch.setLoginUserGroupId(staff.getGroupId());
		// carol is in Office, dave has a PA role, erin has role 2
		assertEquals(Arrays.asList("alice", "bob", "bob"), names(dao.listAllUsersByCriteria(iaSearch)));
		// Page 1 of size 2 over the three IA rows leaves only the third, bob's second role.
		assertEquals(Arrays.asList("bob"), names(dao.listUsersByCriteria(iaSearch, 1, 2)));
		assertEquals(3L, dao.countUsers(iaSearch));
		// In Office only carol's Principal access could qualify, and PA roles are hidden from an
		// IA login, so the count is 0.
		iaSearch.setLoginUserGroupId(office.getGroupId());
		assertEquals(0L, dao.countUsers(iaSearch));
	}

	@Test
	public void findUsersBySearchFiltersOnlyOnTheFieldsGiven() throws DataException {
		List<String> all = new ArrayList<String>();
		// findUsersBySearch returns UserLogin entities, one per user, so frank is included despite
		// having no role access and bob appears once. carol and dave tie on time, so positions 2
		// and 3 are not asserted.
		for (UserLogin found : dao.findUsersBySearch(search(" ", null, ""))) {
			all.add(found.getUserName());
		}
		assertEquals("alice", all.get(0));
		assertEquals("bob", all.get(1));
		assertEquals(Arrays.asList("erin", "frank"), all.subList(4, 6));
		assertEquals(6, all.size());

		assertEquals(1, dao.findUsersBySearch(search("B*", null, null)).size());
		// Staff holds five of the six users; only carol is in Office.
		assertEquals(5, dao.findUsersBySearch(search(null, "STAFF", null)).size());
		assertEquals(2, dao.findUsersBySearch(search(null, null, "principal")).size());
		assertEquals(1, dao.findUsersBySearch(search(null, "office", "Principal")).size());
		assertEquals("bob", dao.findUsersBySearch(search("b*", "staff", "teacher")).get(0).getUserName());
	}

	@Test
	public void rolesAndGroupsOfferedWhenEditingAUser() throws DataException {
		// Former is saved inactive so that the role lists can be seen to drop it.
		AdminRoles former = role("Former", user, 0);
		role("Guest", user, 1); // no entitlements
		AdminReports marks = report("Marks", "USER");
		AdminReports notices = report("Notices", "COMMON");
		AdminActions view = action(901, "view");
		AdminActions edit = action(902, "edit");
		AdminReportActions viewMarks = reportAction(911, marks, view);
		AdminReportActions editMarks = reportAction(912, marks, edit);
		AdminReportActions viewNotices = reportAction(913, notices, view);
		entitle(clerk, viewMarks);
		entitle(teacher, viewMarks); // the clerk has it
		entitle(teacher, viewNotices); // not a user report
		entitle(parent, editMarks); // only a user report the clerk lacks
		entitle(deputy, viewMarks); // role 2 is never offered
		entitle(former, viewMarks); // inactive
		flushAndClear();

		// Roles offered to a clerk are active USER roles other than id 2 whose user-report
		// entitlements the clerk also holds. Teacher qualifies through view on Marks, Parent is
		// dropped for edit on Marks, and Guest is dropped for having none.
		assertEquals(Arrays.asList("Teacher"), roleNames(dao.loadUserRolesByAdminRoleId(clerk.getRoleId())));
		// Without the clerk filter every active USER role is listed, Deputy included.
		assertEquals(Arrays.asList("Deputy", "Guest", "Parent", "Teacher"), roleNames(dao.loadAllUserRoles()));
		// Clerk (IA) and Principal (PA) are the active roles of the admin role types.
		assertEquals(Arrays.asList("Clerk", "Principal"), roleNames(dao.loadAllAdminRoles()));
		List<String> groups = new ArrayList<String>();
		for (AdminGroups group : dao.loadAllUserGroups()) {
			groups.add(group.getGroupName());
		}
		// The Retired group is saved inactive and is not offered.
		assertEquals(new TreeSet<String>(Arrays.asList("Office", "Staff")), new TreeSet<String>(groups));
	}

	@Test
	public void failuresAreDataExceptionsKeyedByTheirCause() {
		UserLogin tooLong = new UserLogin();
		tooLong.setUserName(String.format("%300s", "x")); // USERNAME is varchar(255)
		try {
			// The database rejects the over-long name, and the DAO is expected to report it under
			// the data-access key.
			dao.createUserLoginDetails(tooLong);
			fail();
		} catch (DataException e) {
			assertEquals("user.unknown.dataaccess", e.getMessageKey());
		}
		try {
			// A null status type is expected to fail under a different key from the database
			// rejection above.
			dao.getUserStatus(null);
			fail();
		} catch (DataException e) {
			assertEquals("user.unknown.dberror", e.getMessageKey());
		}
	}

	/**
	 * Sets the login role type to PA, which brings none of the IA restrictions, so these searches
	 * see every group.
	 */
	private static UserSearch search(String userName, String group, String role) {
		UserSearch search = new UserSearch();
		search.setUserName(userName);
		search.setGroup(group);
		search.setRole(role);
		search.setLoginUserRoleType(RoleType.PA);
		return search;
	}

	/**
	 * Picks the user name from column 1 of each listing row.
	 */
	private static List<Object> names(List<Object[]> rows) {
		List<Object> names = new ArrayList<Object>();
		for (Object[] row : rows) {
			names.add(row[1]);
		}
		return names;
	}

	/**
	 * Passing the names through a TreeSet drops repeats and sorts them, so the check does not
	 * depend on query order.
	 */
	private static List<String> roleNames(List<AdminRoles> roles) {
		List<String> names = new ArrayList<String>();
		for (AdminRoles role : roles) {
			names.add(role.getRoleName());
		}
		return new ArrayList<String>(new TreeSet<String>(names));
	}

	private static AdminGroups group(String name, int active) {
		AdminGroups group = new AdminGroups();
		group.setGroupName(name);
		group.setActive(active);
		group.setInserted(NOW);
		group.setLastmodified(NOW);
		return save(group);
	}

	private static AdminRoleTypes roleType(String name) {
		AdminRoleTypes type = new AdminRoleTypes(null, name, "test", "test");
		type.setInserted(NOW);
		type.setLastmodified(NOW);
		return save(type);
	}

	private static AdminRoles role(String name, AdminRoleTypes type, int active) {
		AdminRoles role = new AdminRoles(null, type, name, name, active, "test", "test");
		role.setInserted(NOW);
		role.setLastmodified(NOW);
		return save(role);
	}

	/** The USER role "Deputy" with id 2. Role ids are identity values, which rollbacks do not reuse. */
	private AdminRoles roleTwo() {
		AdminRoles role = role("Deputy", user, 1);
		// Each delete and re-save draws a new identity value, so the loop advances until the saved
		// role holds 2 or has passed it.
		while (role.getRoleId() < 2) {
			session().delete(role);
			role = role("Deputy", user, 1);
		}
		if (role.getRoleId() > 2) {
			// ids have passed 2, so an explicit 2 meets no later one
			session().delete(role);
			// The flush sends the pending delete and the earlier saves to the database before the
			// native insert, and get then loads the inserted row as an entity.
			session().flush();
			session().createSQLQuery("insert into THE_SCHOOL.ADMIN_ROLES (ROLE_ID, ACTIVE, INSERTED, LASTMODIFIED,"
					+ " ROLE_DESC, ROLE_NAME, ROLE_TYPE_ID) values (2, 1, :now, :now, 'Deputy', 'Deputy', :type)")
					.setTimestamp("now", NOW).setInteger("type", user.getRoleTypeId()).executeUpdate();
			role = (AdminRoles) session().get(AdminRoles.class, 2);
		}
		return role;
	}

	/**
	 * lastmodified is a time in milliseconds; each role given becomes its own role access row, so
	 * a user given no roles has none.
	 */
	private UserLogin user(String name, AdminGroups group, long lastmodified, AdminRoles... roles) {
		UserLogin login = new UserLogin();
		login.setUserName(name);
		login.setEmail(name + "@school.org");
		login.setUserStatus(active);
		login.setAdminGroups(group);
		login.setLastmodified(new Timestamp(lastmodified));
		save(login);
		for (AdminRoles role : roles) {
			save(new AdminUserRoleAccess(null, login, role, NOW, "test", NOW, "test"));
		}
		return login;
	}

	private static AdminReports report(String name, String type) {
		AdminReports report = new AdminReports(null, name, type, "test", "test");
		report.setInserted(NOW);
		report.setLastmodified(NOW);
		return save(report);
	}

	private static AdminActions action(int id, String name) {
		AdminActions action = new AdminActions(id, name, "test", "test");
		action.setInserted(NOW);
		action.setLastmodified(NOW);
		return save(action);
	}

	private static AdminReportActions reportAction(int id, AdminReports report, AdminActions action) {
		AdminReportActions reportAction = new AdminReportActions(id, report, action, "test", "test");
		reportAction.setInserted(NOW);
		reportAction.setLastmodified(NOW);
		return save(reportAction);
	}

	private static void entitle(AdminRoles role, AdminReportActions reportAction) {
		save(new AdminRoleEntitlements(null, role, reportAction, NOW, "test", NOW, "test"));
	}
}

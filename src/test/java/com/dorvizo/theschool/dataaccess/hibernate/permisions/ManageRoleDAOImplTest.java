/*
 * Tests ManageRoleDAOImpl: role types, report actions, roles with entitlements, user access,
 * criteria searches, counts, duplicate checks and the roles an administrator may grant. Before
 * each test the setup saves a USER and a PA role type, four report actions over USER, COMMON and
 * ADMIN reports, and a role with id 2. The role helpers set lastmodified from a minute argument,
 * and that value decides the newest-first order the searches are expected to return. flushAndClear
 * before each group of asserts makes the DAO read stored rows.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.common.dto.RoleSearch;
import com.dorvizo.theschool.dataaccess.entities.AdminActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ManageRoleDAOImplTest extends PermissionsTestSupport {

	private ManageRoleDAOImpl dao;

	/**
	 * The two role types the tests give their roles; OTHER is given only to role 2.
	 */
	private AdminRoleTypes userType, paType;

	/** Report actions: of a USER report (view, edit), of a COMMON report, of an ADMIN report. */
	private AdminReportActions userView, userEdit, common, admin;

	/** The role with id 2, inactive and of another type until a test needs it. */
	private AdminRoles two;

	@Before
	public void wireDAOAndSaveReportActions() {
		dao = wire(new ManageRoleDAOImpl());
		userType = roleType("USER");
		paType = roleType("PA");
		AdminReports attendance = report("attendance", "USER", null, 1);
		AdminActions view = action("view");
		AdminActions edit = action("edit");
		userView = reportAction(attendance, view);
		userEdit = reportAction(attendance, edit);
		common = reportAction(report("notices", "COMMON", null, 2), view);
		admin = reportAction(report("roles", "ADMIN", null, 3), edit);
		// The OTHER type keeps role 2 out of USER and PA searches until a test changes its type.
		two = roleTwo(roleType("OTHER"));
	}

	/**
	 * loadUserRolesByAdminRoleId always leaves out role 2: make sure such a role exists, so that
	 * the roles of the tests get greater ids.
	 */
	private AdminRoles roleTwo(AdminRoleTypes type) {
		// Saves inactive roles until one gets an id of at least 2. Example: if the generator
		// starts at 1, the first role gets id 1, the loop runs again and the second role gets id
		// 2, which is returned.
		AdminRoles role;
		do {
			role = role("two", type, 0, 0);
		} while (role.getRoleId() < 2);
		// When the first id produced is already above 2, the role with id 2 is written by SQL with
		// that explicit id, inactive and of the given type, and then loaded through the session.
		if (role.getRoleId() != 2) {
			session().createSQLQuery("insert into THE_SCHOOL.ADMIN_ROLES (ROLE_ID, ACTIVE, INSERTED, LASTMODIFIED, "
					+ "ROLE_DESC, ROLE_NAME, ROLE_TYPE_ID) values (2, 0, ?, ?, 'two', 'two', ?)")
					.setParameter(0, at(0)).setParameter(1, at(0)).setParameter(2, type.getRoleTypeId())
					.executeUpdate();
			role = (AdminRoles) session().get(AdminRoles.class, 2);
		}
		return role;
	}

	/**
	 * Active role with lastmodified at(minute), entitled to each given report action. Calls with
	 * three arguments, or with report actions, resolve here. A call with two ints, such as
	 * role("old clerk", userType, 0, 4), resolves to the superclass method, whose third argument
	 * is the active flag.
	 */
	private AdminRoles role(String name, AdminRoleTypes type, int minute, AdminReportActions... entitled) {
		AdminRoles role = role(name, type, 1, minute);
		for (AdminReportActions reportAction : entitled) {
			entitle(role, reportAction);
		}
		return role;
	}

	/**
	 * The tests pass 0 as loginUserAdminRoleId for plain searches and the deputy's role id for
	 * loadUserRolesByAdminRoleId.
	 */
	private static RoleSearch search(Integer status, String type, String name, int loginUserAdminRoleId) {
		RoleSearch search = new RoleSearch();
		search.setStatus(status);
		search.setRoleTypeSearch(type);
		search.setRoleNameSearch(name);
		search.setLoginUserAdminRoleId(loginUserAdminRoleId);
		return search;
	}

	/**
	 * Keeps the DAO's list order, so the asserts also check the order of the entitlements.
	 */
	private static List<Object> reportActionIds(List<AdminRoleEntitlements> entitlements) {
		List<Object> ids = new ArrayList<Object>();
		for (AdminRoleEntitlements entitlement : entitlements) {
			ids.add(entitlement.getAdminReportActions().getId());
		}
		return ids;
	}

	@Test
	public void createsModifiesFindsListsAndGrantsRoles() throws Exception {
		assertEquals(userType.getRoleTypeId(), dao.findRoleType("USER").getRoleTypeId());
		assertEquals(userView.getId(), dao.findReportAction(userView.getAdminReports().getReportId(),
				userView.getAdminActions().getActionId()).getId());
		assertEquals(common.getId(), dao.findReportAction(common.getId()).getId());
		// User report actions are expected to include the COMMON report's action; the non-user
		// list holds only the ADMIN report's action.
		assertEquals(new HashSet<Object>(ids(userView, userEdit, common)),
				new HashSet<Object>(ids(dao.findAllUserReportsActions())));
		assertEquals(ids(admin), ids(dao.findAllNonUserReportsActions()));

		// Built through the constructor and created by the DAO, so its entitlements are saved with
		// it.
		AdminRoles clerk = new AdminRoles(null, dao.findRoleType("USER"), "Clerk", "clerk", 1, "test", "test");
		clerk.setInserted(at(0));
		clerk.setLastmodified(at(1));
		entitle(clerk, userView);
		entitle(clerk, common);
		dao.createRole(clerk);
		flushAndClear();
		assertEquals(ids(userView, common), reportActionIds(dao.findRoleEntitlementsByRoleID(clerk.getRoleId())));

		AdminRoles read = dao.findByRoleId(clerk.getRoleId());
		// The old entitlements are deleted through the DAO and the set is replaced before
		// modifyRole, so only userEdit remains, as the check below shows.
		dao.deleteRoleEntitlements(read.getAdminRoleEntitlementses());
		read.setAdminRoleEntitlementses(new HashSet<AdminRoleEntitlements>());
		entitle(read, userEdit);
		read.setRoleDesc("counter clerk");
		dao.modifyRole(read);
		flushAndClear();
		assertEquals("counter clerk", dao.findRolesByRoleID(clerk.getRoleId()).getRoleDesc());
		assertEquals(ids(userEdit), reportActionIds(dao.findRoleEntitlementsByRoleID(clerk.getRoleId())));

		AdminRoles head = role("Head Clerk", userType, 2, userView, common);
		AdminRoles deputy = role("Deputy", paType, 3, userView);
		UserLogin ravi = user("ravi", "ravi@school", null);
		// The access row points at the Clerk role as loaded by name, not at the clerk object.
		AdminUserRoleAccess access = access(ravi, dao.findByName("Clerk"));
		flushAndClear();

		assertEquals(clerk.getRoleId(), dao.findByName("Clerk").getRoleId());
		// "*clerk" matches names ending in clerk, with case ignored: Head Clerk, the newer role,
		// comes first.
		assertEquals(ids(head, clerk), ids(dao.listAllByCriteria(search(1, "USER", "*clerk", 0))));
		// ALL drops the type condition, so Deputy (minute 3) heads the list.
		assertEquals(ids(deputy, head, clerk), ids(dao.listByCriteria(search(1, "ALL", "", 0))));
		assertEquals(2, dao.countRoles(search(1, "USER", "*clerk*", 0)));
		assertEquals(ids(access), ids(dao.findUserRoleAccessByUsedId(ravi.getId())));
		assertEquals("USER", dao.getUserRoleType("ravi").getRoleTypeName());
		assertTrue(dao.isRoleAssigned(clerk.getRoleId()));
		assertFalse(dao.isRoleAssigned(head.getRoleId()));
		// Only clerk holds userEdit among USER roles.
		assertEquals(ids(clerk), ids(dao.duplicateRoleCheck(Arrays.asList(userEdit.getId()), "USER")));
		// Deputy may grant roles whose every report action it holds or whose reports are not USER's.
		assertEquals(ids(head),
				ids(dao.loadUserRolesByAdminRoleId(search(1, "USER", "*clerk", deputy.getRoleId()))));
	}

	@Test
	public void roleSearchFiltersOnlyOnGivenFieldsAndAlwaysOnStatus() throws Exception {
		// None of these roles has entitlements; old is inactive through the two-int overload.
		AdminRoles clerk = role("Clerk", userType, 1);
		AdminRoles assistant = role("Assistant clerk", userType, 1);
		AdminRoles head = role("Head Clerk", userType, 2);
		AdminRoles deputy = role("Deputy", paType, 3);
		AdminRoles old = role("old clerk", userType, 0, 4);
		flushAndClear();

		// blank name: no condition; newest first, then name descending
		assertEquals(ids(head, clerk, assistant), ids(dao.listAllByCriteria(search(1, "USER", " ", 0))));
		// no wildcard: whole name, case ignored; the type matches case-insensitively
		assertEquals(ids(clerk), ids(dao.listAllByCriteria(search(1, "user", "CLERK", 0))));
		// ALL and a blank type: no type condition
		assertEquals(ids(head, clerk, assistant), ids(dao.listByCriteria(search(1, "ALL", "*clerk", 0))));
		assertEquals(ids(deputy, head, clerk, assistant), ids(dao.listByCriteria(search(1, "", null, 0))));
		// a type matches anywhere in the type name
		assertEquals(ids(deputy), ids(dao.listAllByCriteria(search(1, "a", null, 0))));
		// the status applies always
		assertEquals(ids(old), ids(dao.listAllByCriteria(search(0, "USER", null, 0))));
		// The three active roles whose names end in clerk, of any type; Deputy does not match.
		assertEquals(3, dao.countRoles(search(1, "ALL", "*clerk", 0)));
		// Only old is inactive; an empty name adds no condition.
		assertEquals(1, dao.countRoles(search(0, "USER", "", 0)));
		assertEquals(0, dao.countRoles(search(1, "USER", "nobody", 0)));
	}

	@Test
	public void anAdministratorGrantsOnlyRolesWhoseEveryReportActionItHoldsOrIsNotOfAUserReport()
			throws Exception {
		// Deputy holds only userView. Expected grantable roles: Late clerk (a COMMON action),
		// Admin clerk (an ADMIN action) and Head clerk (userView plus a COMMON action). Clerk is
		// left out because it holds userEdit. Night clerk has no entitlements and is not expected
		// either. PA clerk has the wrong type, Librarian does not match the name, and Inactive
		// clerk is inactive.
		AdminRoles deputy = role("Deputy", paType, 0, userView);
		AdminRoles head = role("Head clerk", userType, 2, userView, common);
		AdminRoles adminClerk = role("Admin clerk", userType, 2, admin);
		AdminRoles late = role("Late clerk", userType, 5, common);
		role("Clerk", userType, 6, userView, userEdit);
		role("Night clerk", userType, 7);
		role("PA clerk", paType, 8, userView);
		role("Librarian", userType, 9, userView);
		entitle(role("Inactive clerk", userType, 0, 10), userView);
		// Role 2 now meets every other condition, so its absence from the result rests on its id
		// alone.
		two.setAdminRoleTypes(userType);
		two.setActive(1);
		two.setRoleName("Two clerk");
		entitle(two, userView);
		flushAndClear();

		assertEquals(ids(late, adminClerk, head),
				ids(dao.loadUserRolesByAdminRoleId(search(1, "USER", "*CLERK", deputy.getRoleId()))));
		// A lowercase type gives nothing here, unlike listAllByCriteria, where the type matched
		// with case ignored.
		assertTrue(dao.loadUserRolesByAdminRoleId(search(1, "user", "*clerk", deputy.getRoleId())).isEmpty());
	}

	@Test
	public void lookupsWithoutIdOrMatch() throws Exception {
		AdminRoles clerk = role("Clerk", userType, 1, userView, common);
		role("Head Clerk", userType, 2, userEdit);
		AdminRoles idle = role("Idle", userType, 3);
		flushAndClear();

		// a null or 0 role id: the entitlements of every role; a role without any: null
		assertEquals(new HashSet<Object>(ids(userView, common, userEdit)),
				new HashSet<Object>(reportActionIds(dao.findRoleEntitlementsByRoleID(null))));
		// 0 acts like null: two entitlements of Clerk and one of Head Clerk.
		assertEquals(3, dao.findRoleEntitlementsByRoleID(0).size());
		assertNull(dao.findRoleEntitlementsByRoleID(idle.getRoleId()));
		// a null id leaves out its filter
		assertTrue(ids(userView, userEdit, common, admin).contains(dao.findReportAction(null).getId()));
		assertTrue(ids(userView, userEdit).contains(
				dao.findReportAction(userView.getAdminReports().getReportId(), null).getId()));
		assertTrue(ids(userEdit, admin).contains(
				dao.findReportAction(null, admin.getAdminActions().getActionId()).getId()));
		// No report action joins the COMMON report with the edit action.
		assertNull(dao.findReportAction(common.getAdminReports().getReportId(), admin.getAdminActions().getActionId()));
		assertNull(dao.findReportAction(-1));
		// findRoleType and findByName are expected to match case exactly; the stored names are
		// "USER" and "Clerk".
		assertNull(dao.findRoleType("user"));
		assertNull(dao.findRolesByRoleID(-1));
		assertNull(dao.findByRoleId(-1));
		assertNull(dao.findByName("clerk"));
		assertNull(dao.getUserRoleType("nobody"));
		assertTrue(dao.findUserRoleAccessByUsedId(-1L).isEmpty());
		// Clerk exists but no user has access to it.
		assertFalse(dao.isRoleAssigned(clerk.getRoleId()));

		// null roles are ignored; a role the table refuses fails with the role key
		dao.createRole(null);
		dao.modifyRole(null);
		// Only the description is null.
		AdminRoles noDesc = new AdminRoles(null, userType, "No desc", null, 1, "test", "test");
		noDesc.setInserted(at(0));
		noDesc.setLastmodified(at(0));
		assertEquals("role.unknown.dataaccess", keyOf(() -> dao.createRole(noDesc)));
	}

	@Test
	public void duplicateCheckFindsRolesOfTheTypeHoldingAnyOfTheReportActions() throws Exception {
		AdminRoles clerk = role("Clerk", userType, 1, userView, common);
		AdminRoles head = role("Head Clerk", userType, 2, userEdit);
		role("Deputy", paType, 3, userView);
		role("Admin", userType, 4, admin);
		flushAndClear();

		// The type "us" matches part of "USER", so Deputy (PA) is excluded; the Admin role holds
		// only the ADMIN action, which is not in the list.
		List<AdminRoles> roles = dao.duplicateRoleCheck(Arrays.asList(userView.getId(), common.getId(),
				userEdit.getId()), "us");
		assertEquals(new HashSet<Object>(ids(clerk, head)), new HashSet<Object>(ids(roles)));
		// Clerk holds two of the listed actions, yet must appear once.
		assertEquals(2, roles.size());
	}
}

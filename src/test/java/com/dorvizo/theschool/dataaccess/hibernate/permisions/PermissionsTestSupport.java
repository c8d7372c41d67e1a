/*
 * Test base for the permission DAO tests. Each helper builds one row of the users and permissions
 * tables with fixed audit fields, saves it in the current session and returns it, so that tests
 * can read its generated id. ADMIN_ACTIONS and ADMIN_REPORT_ACTIONS rows take their ids from a
 * per-instance counter; since JUnit creates a new instance for each test, the counter starts again
 * at 9000. ids maps entities to their keys so that asserts can compare id lists, order included.
 * keyOf turns an expected DataException into its message key.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.AdminActions;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminSections;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;


/**
 * Rows of the users and permissions tables, saved in the test's transaction.
 */
public abstract class PermissionsTestSupport extends DAOTestSupport {

	/** Ids of the tables whose ids are assigned (ADMIN_ACTIONS, ADMIN_REPORT_ACTIONS). */
	private int nextId = 9000;

	/** A distinct instant: minutes after a fixed day. */
	protected static Timestamp at(int minutes) {
		// The long multiplier keeps the arithmetic in long, so large minute counts cannot overflow
		// int; at(2) is 120000 ms after at(0).
		return new Timestamp(1262304000000L + minutes * 60000L);
	}

	protected AdminGroups group(String name) {
		AdminGroups group = new AdminGroups();
		group.setGroupName(name);
		group.setActive(1);
		group.setInserted(at(0));
		group.setLastmodified(at(0));
		session().save(group);
		return group;
	}

	protected UserLogin user(String userName, String email, AdminGroups group) {
		UserLogin user = new UserLogin();
		user.setUserName(userName);
		user.setEmail(email);
		// The group may be null, as in the role tests.
		user.setAdminGroups(group);
		session().save(user);
		return user;
	}

	protected AdminRoleTypes roleType(String name) {
		AdminRoleTypes type = new AdminRoleTypes(null, name, "test", "test");
		type.setInserted(at(0));
		type.setLastmodified(at(0));
		session().save(type);
		return type;
	}

	protected AdminRoles role(String name, AdminRoleTypes type, int active, int minute) {
		// Inserted is always at(0); only lastmodified varies, and the role searches sort by it.
		AdminRoles role = new AdminRoles(null, type, name, name + " desc", active, "test", "test");
		role.setInserted(at(0));
		role.setLastmodified(at(minute));
		session().save(role);
		return role;
	}

	protected AdminUserRoleAccess access(UserLogin user, AdminRoles role) {
		AdminUserRoleAccess access = new AdminUserRoleAccess(null, user, role, at(0), "test", at(0), "test");
		session().save(access);
		return access;
	}

	protected AdminSections section(String name, Integer index, int active) {
		// The index is Integer, so null is allowed.
		AdminSections section = new AdminSections(null, name, active, "test", "test");
		section.setSectionIndex(index);
		section.setInserted(at(0));
		section.setLastmodified(at(0));
		session().save(section);
		return section;
	}

	protected AdminReports report(String name, String type, AdminSections section, Integer index) {
		AdminReports report = new AdminReports(null, name, type, "test", "test");
		// The section may be null. The display name name + " page" is what
		// ManageSectionDAOImplTest expects from findSectionByReportName.
		report.setAdminSections(section);
		report.setUiDisplayName(name + " page");
		report.setReportIndex(index);
		report.setInserted(at(0));
		report.setLastmodified(at(0));
		session().save(report);
		return report;
	}

	protected AdminActions action(String name) {
		// The same counter serves both tables, so within one test no action and report action
		// share an id.
		AdminActions action = new AdminActions(nextId++, name, "test", "test");
		action.setInserted(at(0));
		action.setLastmodified(at(0));
		session().save(action);
		return action;
	}

	protected AdminReportActions reportAction(AdminReports report, AdminActions action) {
		AdminReportActions reportAction = new AdminReportActions(nextId++, report, action, "test", "test");
		reportAction.setInserted(at(0));
		reportAction.setLastmodified(at(0));
		session().save(reportAction);
		return reportAction;
	}

	/** An entitlement added to the role's set, which saves it through the role's cascade. */
	protected static AdminRoleEntitlements entitle(AdminRoles role, AdminReportActions reportAction) {
		// Not saved here; static, so it also works on roles built outside the helpers.
		AdminRoleEntitlements entitlement = new AdminRoleEntitlements(null, role, reportAction, "test", "test");
		entitlement.setInserted(at(0));
		entitlement.setLastmodified(at(0));
		role.getAdminRoleEntitlementses().add(entitlement);
		return entitlement;
	}

	protected static List<Object> ids(Collection<?> rows) {
		List<Object> ids = new ArrayList<Object>();
		for (Object row : rows) {
			// Any type not in the chain, such as UserLogin or an Integer, is added as the object
			// itself.
			ids.add(row instanceof AdminRoles ? ((AdminRoles) row).getRoleId()
					: row instanceof AdminReports ? ((AdminReports) row).getReportId()
					: row instanceof AdminSections ? ((AdminSections) row).getSectionId()
					: row instanceof AdminGroups ? ((AdminGroups) row).getGroupId()
					: row instanceof AdminReportActions ? ((AdminReportActions) row).getId()
					: row instanceof AdminRoleEntitlements ? ((AdminRoleEntitlements) row).getId()
					: row instanceof AdminUserRoleAccess ? ((AdminUserRoleAccess) row).getId() : row);
		}
		return ids;
	}

	/**
	 * A single List argument resolves to the Collection overload above; single entities and
	 * several rows come here.
	 */
	protected static List<Object> ids(Object... rows) {
		return ids(Arrays.asList(rows));
	}

	/** The key of the DataException that the call throws. */
	protected static String keyOf(Call call) {
		// Returns the key when the call throws DataException; any other exception passes through,
		// and a call that throws nothing fails the test.
		try {
			call.run();
		} catch (DataException e) {
			return e.getMessageKey();
		}
		throw new AssertionError("no DataException");
	}

	/**
	 * Unlike Runnable, this lets lambdas throw the checked DataException.
	 */
	protected interface Call {
		void run() throws DataException;
	}
}

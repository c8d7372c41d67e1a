/*
 * Declares the data-access contract for managing back-office user accounts, their statuses, roles
 * and groups, and holds the HQL that implementations can run. The search strings are fragments
 * that each end in a space (the order clause starts with one). They join in this order into one
 * query: select, the selection or count, from, where, any and-clauses, then the order clause.
 * Every method reports failure as DataException.
 */
package com.dorvizo.theschool.dataaccess.api.user;

import com.dorvizo.theschool.common.dto.UserSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;

import java.util.List;

public interface ManageUserDAO {

	public static final String UNCHECKED = "unchecked";

	public static final String RAWTYPES = "rawtypes";
	
	public static final int FIRST_RECORD = 0;
	
	public static final int SIZE_ZERO = 0;

	public static final String SELECT = "select ";
	
	public static final String COUNT ="count(*) ";
	
	/**
	 * All joins are inner fetch joins, so a user with no role access, or a role with no type,
	 * yields no result; the single parameter is the user id.
	 */
	public static final String FIND_BY_USER_ID = "from UserLogin user " +
			"join fetch user.userStatus status " +
			"join fetch user.adminUserRoleAccesses roleAccess " +
			"join fetch roleAccess.adminRoles role " +
			"join fetch role.adminRoleTypes roleType " +
			"where user.id = ?";
	
	/**
	 * Thirteen values per row in this order, from user id through role type name; a row read from
	 * such a query is an Object array using the same positions, e.g. index 9 holds the role name.
	 */
	public static final String SEARCH_USERS_SELECTION =
			"adminUser.id,adminUser.userName,adminUser.firstName,adminUser.lastName,adminUser.email,status.statusDesc,txInfo.lastAccessDate,txInfo.loginStatusFlag,txInfo.passwordExpDate,adminRole.roleName,adminRole.roleId,adminGroup.groupId,adminRoleType.roleTypeName ";
	
	/**
	 * Only transaction info is a left join: a user without it still appears with null access, flag
	 * and expiry values, while a user lacking a status, group or role access drops out.
	 */
	public static final String SEARCH_USERS_FROM_CLAUSE = "from UserLogin adminUser inner join adminUser.userStatus status inner join adminUser.adminGroups adminGroup left join adminUser.userTransactionInfos txInfo  join adminUser.adminUserRoleAccesses roleAccess join roleAccess.adminRoles adminRole join adminRole.adminRoleTypes adminRoleType ";
	
	/**
	 * The three patterns are matched against lowercased user, group and role names, so a pattern
	 * with capitals cannot match; e.g. %ad% finds any name containing ad.
	 */
	public static final String SEARCH_USERS_WHERE_CLAUSE = "where lcase(adminUser.userName) like ? and lcase(adminGroup.groupName) like ? and lcase(adminRole.roleName) like ? ";
	
	/**
	 * Most recently modified users come first, with ties ordered by user name.
	 */
	public static final String SEARCH_USERS_ORDER_CLAUSE = " order by adminUser.lastmodified desc,adminUser.userName";
	
	public static final String SEARCH_USERS_LOGIN_USER_GROUP_CLAUSE = "and adminGroup.groupId = ? ";
	
	public static final String NOT_SEARCH_USERS_ROLE_TYPE_CLAUSE = "and adminRoleType.roleTypeName <> ? ";
	
	/**
	 * No trailing space, so only the order clause, which starts with a space, can follow it.
	 */
	public static final String NOT_SEARCH_USERS_ROLE_ID_CLAUSE = "and adminRole.roleId <> ?";
	
	public static final String LOAD_ALL_ADMIN_ROLES = "select adminRole from AdminRoles adminRole join adminRole.adminRoleTypes adminRoleType "
			+ "where adminRole.active= 1 and adminRoleType.roleTypeName !=?";
	
	/**
	 * distinct keeps each role once despite the collection fetch joins; roles with no entitlement
	 * holding a report action are left out.
	 */
	public static final String LOAD_USER_ROLES_BY_ADMIN_ROLE_ID = "select distinct adminRole from AdminRoles adminRole " +
			"join fetch adminRole.adminRoleEntitlementses adminRoleEntitlement "
			+ "join fetch  adminRoleEntitlement.adminReportActions adminReportActions "
			+ "join adminRole.adminRoleTypes adminRoleType "
			+ "where adminRole.active = 1 and adminRoleType.roleTypeName = ?";
	
	/**
	 * Matches actions entitled to the given role id or on a report whose type differs from the
	 * second parameter, yet the inner fetch joins still drop actions with no entitlement.
	 */
	public static final String GET_ROLE_ENTITLEMENT_IDS_BY_ROLE_ID = "from AdminReportActions adminReportActions "
			+ "join fetch adminReportActions.adminRoleEntitlementses roleEnt "
			+ "join fetch roleEnt.adminRoles role "
			+ "join fetch adminReportActions.adminReports reports "
			+ "where role.roleId = ? or reports.reportType <> ?";
	
	public static final String LOAD_ALL_GROUPS = "from AdminGroups where active = 1";
	
	public  UserLogin findByUserId(final long id)throws DataException;
	
	public boolean isUserExists(String userName)throws DataException;
	
	public boolean isUserEmailExists(String email)throws DataException;
	
	public void createUserLoginDetails(UserLogin userLogin)throws DataException;
	
	public void updateUserLoginDetails(UserLogin adminUserInfo)throws DataException;
	
	public void deleteUserRoleAccess(AdminUserRoleAccess adminUserRoleAccess)throws DataException;
	
	public UserStatus getUserStatus(UserStatusType userStatusType)throws DataException;
	
	public long countUsers(UserSearch userSearch)throws DataException;
	
	public List<Object[]> listAllUsersByCriteria(final UserSearch userSearch)throws DataException;
	
	/**
	 * startPage is a zero-based page number and pageSize is the number of rows per page, so
	 * startPage * pageSize rows are skipped.
	 */
	public List<Object[]> listUsersByCriteria(final UserSearch userSearch, final int startPage, final int pageSize)throws DataException;
	
	public List<AdminRoles> loadAllUserRoles() throws DataException;
	
	public List<AdminRoles> loadUserRolesByAdminRoleId(int adminRoleId) throws DataException;
	
	public List<AdminRoles> loadAllAdminRoles() throws DataException;
	
	public List<AdminGroups> loadAllUserGroups() throws DataException;
	
	public List<UserLogin> findUsersBySearch(UserSearch userSearch) throws DataException;
	
	public void deleteUser(UserLogin userLogin)throws DataException;
	
	public List<UserLogin> getAllUsers(UserSearch userSearch) throws DataException;

}

/*
 * Role administration data access: roles are created, modified and found by id, name or search
 * criteria, and their entitlements are read per role id. Role types are found by name or by user,
 * and report actions can be listed for user or non-user reports. Deleting a set of entitlements is
 * a call separate from modifying the role.
 */
package com.dorvizo.theschool.dataaccess.api.permisions;

import com.dorvizo.theschool.common.dto.RoleSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;

import java.util.List;
import java.util.Set;

public interface ManageRoleDAO {

	AdminRoleTypes findRoleType(String roleTypeName) throws DataException;

	/**
	 * Overloaded: this form takes a report id and an action id, while the single-argument form
	 * takes the report action's own id.
	 */
	AdminReportActions findReportAction(Integer reportId, Integer actionId)
			throws DataException;

	void createRole(AdminRoles role) throws DataException;

	AdminRoles findRolesByRoleID(Integer roleID) throws DataException;
	
	AdminReportActions findReportAction(Integer adminReportActionId)
			throws DataException;

	void deleteRoleEntitlements(Set<AdminRoleEntitlements> roleEntitlements)
			throws DataException;

	void modifyRole(AdminRoles role) throws DataException;

	List<AdminReportActions> findAllUserReportsActions() throws DataException;

	List<AdminReportActions> findAllNonUserReportsActions()
			throws DataException;

	List<AdminRoleEntitlements> findRoleEntitlementsByRoleID(Integer roleID)
			throws DataException;

	AdminRoles findByRoleId(Integer roleId) throws DataException;

	/**
	 * countRoles and listAllByCriteria both take a RoleSearch, so pass the same search to keep a
	 * count in step with a listing.
	 */
	long countRoles(RoleSearch roleSearch) throws DataException;

	List<AdminRoles> listAllByCriteria(RoleSearch roleSearch) throws DataException;

	/**
	 * The user id is a primitive long, so it cannot be null, unlike the Integer role ids
	 * elsewhere.
	 */
	List<AdminUserRoleAccess> findUserRoleAccessByUsedId(long userId)
			throws DataException;

	AdminRoles findByName(String name) throws DataException;

	AdminRoleTypes getUserRoleType(String userName) throws DataException;

	boolean isRoleAssigned(Integer roleId) throws DataException;

	/**
	 * Finds the distinct roles whose role type name contains roleType, ignoring case, and that
	 * hold any of the report-action ids in selectedActionIdList.
	 */
	List<AdminRoles> duplicateRoleCheck(List<Integer> selectedActionIdList, String roleType)
			throws DataException;

	List<AdminRoles> loadUserRolesByAdminRoleId(RoleSearch roleSearch)
			throws DataException;

	List<AdminRoles> listByCriteria(RoleSearch roleSearch) throws DataException;

}

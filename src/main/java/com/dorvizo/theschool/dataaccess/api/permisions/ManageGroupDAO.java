/*
 * Group lookups for admin permissions, either by name or all groups, plus a check whether any user
 * login belongs to a group.
 */
package com.dorvizo.theschool.dataaccess.api.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;

import java.util.List;

public interface ManageGroupDAO extends GenericAbstractDAO {
	public static final String UNCHECKED = "unchecked";
	public static final String RAWTYPES = "rawtypes";
	public static final int FIRST_RECORD = 0;
	public static final int SIZE_ZERO = 0;
	/**
	 * Takes one positional parameter, the group id, and fetch-joins each matching login's groups,
	 * so the rows are user logins belonging to that group.
	 */
	public static final String IS_GROUP_ASSIGNED = "from UserLogin userLogin join fetch userLogin.adminGroups userGroups where userGroups.groupId = ?";
	AdminGroups findByName(String name) throws DataException;
	List<AdminGroups> loadAllGroups() throws DataException;
	public boolean isGroupAssigned(int groupId) throws DataException;
}

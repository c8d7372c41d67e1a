/*
 * Holds the criteria of a role list query plus the id of the logged-in user's admin role, storing
 * each value without checks.
 */
package com.dorvizo.theschool.common.dto;

/**
 * Search input of the role list.
 */
public class RoleSearch {

	/**
	 * Integer, so an unset status stays null and can be told apart from a set one.
	 */
	private Integer status;
	private String roleTypeSearch;
	private String roleNameSearch;
	/**
	 * Primitive int, so it defaults to 0 when never set and can never be null.
	 */
	private int loginUserAdminRoleId;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getRoleTypeSearch() {
		return roleTypeSearch;
	}

	public void setRoleTypeSearch(String roleTypeSearch) {
		this.roleTypeSearch = roleTypeSearch;
	}

	public String getRoleNameSearch() {
		return roleNameSearch;
	}

	public void setRoleNameSearch(String roleNameSearch) {
		this.roleNameSearch = roleNameSearch;
	}

	public int getLoginUserAdminRoleId() {
		return loginUserAdminRoleId;
	}

	public void setLoginUserAdminRoleId(int loginUserAdminRoleId) {
		this.loginUserAdminRoleId = loginUserAdminRoleId;
	}
}

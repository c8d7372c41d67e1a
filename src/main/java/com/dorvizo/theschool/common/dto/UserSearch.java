/*
 * Holds the criteria of a user list query (user name, group and role as text) together with the
 * logged-in user's role type and group id; the class only stores them.
 */
package com.dorvizo.theschool.common.dto;

import com.dorvizo.theschool.common.types.RoleType;

/**
 * Search input of the user administration list.
 */
public class UserSearch {

	private String userName;
	private String group;
	private String role;
	/**
	 * One of PA, IA or USER from RoleType, or null when not set.
	 */
	private RoleType loginUserRoleType;
	/**
	 * Integer, so it is null until set.
	 */
	private Integer loginUserGroupId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public RoleType getLoginUserRoleType() {
		return loginUserRoleType;
	}

	public void setLoginUserRoleType(RoleType loginUserRoleType) {
		this.loginUserRoleType = loginUserRoleType;
	}

	public Integer getLoginUserGroupId() {
		return loginUserGroupId;
	}

	public void setLoginUserGroupId(Integer loginUserGroupId) {
		this.loginUserGroupId = loginUserGroupId;
	}
}

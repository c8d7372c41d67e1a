/*
 * Maps the USER_STATUS lookup table: a numeric status code, its description, and the inverse sets
 * of UserLogin and UserLoginType rows that have that status. Annotations on the getters give
 * property access, and both sets load lazily.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the USER_STATUS database table.
 */
@Entity
@Table(name = "USER_STATUS")
public class UserStatus extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * No generated value is declared for this key, so callers must assign the code before
	 * persisting; a new instance holds 0.
	 */
	private int statusCode;
	private String statusDesc;
	/**
	 * Initialised empty, so a new status returns empty sets rather than null, though the
	 * four-argument constructor or the setters can replace them.
	 */
	private Set<UserLogin> userLogins = new HashSet<UserLogin>(0);
	private Set<UserLoginType> userLoginTypes = new HashSet<UserLoginType>(0);

	public UserStatus() {
	}

	public UserStatus(int statusCode) {
		this.statusCode = statusCode;
	}

	public UserStatus(int statusCode, String statusDesc) {
		this.statusCode = statusCode;
		this.statusDesc = statusDesc;
	}

	public UserStatus(int statusCode, String statusDesc,
			Set<UserLogin> userLogins, Set<UserLoginType> userLoginTypes) {
		this.statusCode = statusCode;
		this.statusDesc = statusDesc;
		this.userLogins = userLogins;
		this.userLoginTypes = userLoginTypes;
	}

	@Id
	@Column(name = "STATUS_CODE", unique = true, nullable = false)
	public int getStatusCode() {
		return this.statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Column(name = "STATUS_DESC", length = 200)
	public String getStatusDesc() {
		return this.statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * Inverse side of the userStatus attribute in UserLogin, so edits to this set are not stored;
	 * the UserLogin side sets the link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "userStatus")
	public Set<UserLogin> getUserLogins() {
		return this.userLogins;
	}

	public void setUserLogins(Set<UserLogin> userLogins) {
		this.userLogins = userLogins;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "userStatus")
	public Set<UserLoginType> getUserLoginTypes() {
		return this.userLoginTypes;
	}

	public void setUserLoginTypes(Set<UserLoginType> userLoginTypes) {
		this.userLoginTypes = userLoginTypes;
	}

}

/*
 * Maps a row of the USER_LOGIN table to a JPA entity for a login: user name, personal names,
 * e-mail, last-modified time, links to a UserStatus and an AdminGroups row, and two lazily loaded
 * one-to-many collections owned by the other side.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "USER_LOGIN")
public class UserLogin extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other entities here, the key is a Long; it stays null until the identity column
	 * assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	@Column(name = "USERNAME")
	private String userName;
	@Column(name = "FIRSTNAME")
	private String firstName;
	@Column(name = "LASTNAME")
	private String lastName;
	@Column(name = "EMAIL")
	private String email;
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;
	/**
	 * STATUS_CODE holds the key of the UserStatus row; since no cascade is declared, the status
	 * must already be a saved row when this login is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "STATUS_CODE")
	private UserStatus userStatus;
	@ManyToOne
	@JoinColumn(name = "GROUP_ID")
	private AdminGroups adminGroups;
	/**
	 * mappedBy makes UserTransactionInfo.userLogin the owning side, so the foreign key is written
	 * from that field and adding to this set alone stores nothing. Being lazy, the set is loaded
	 * on first access, which needs an open session.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "userLogin")
	private Set<UserTransactionInfo> userTransactionInfos = new HashSet<UserTransactionInfo>(0);
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminUserLogin")
	private Set<AdminUserRoleAccess> adminUserRoleAccesses = new HashSet<AdminUserRoleAccess>(0);

	public UserLogin() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	public UserStatus getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	public AdminGroups getAdminGroups() {
		return adminGroups;
	}

	public void setAdminGroups(AdminGroups adminGroups) {
		this.adminGroups = adminGroups;
	}

	public Set<UserTransactionInfo> getUserTransactionInfos() {
		return userTransactionInfos;
	}

	public void setUserTransactionInfos(Set<UserTransactionInfo> userTransactionInfos) {
		this.userTransactionInfos = userTransactionInfos;
	}

	public Set<AdminUserRoleAccess> getAdminUserRoleAccesses() {
		return adminUserRoleAccesses;
	}

	public void setAdminUserRoleAccesses(Set<AdminUserRoleAccess> adminUserRoleAccesses) {
		this.adminUserRoleAccesses = adminUserRoleAccesses;
	}
}

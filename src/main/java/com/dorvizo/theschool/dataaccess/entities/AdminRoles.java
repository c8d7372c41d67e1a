/*
 * Maps ADMIN_ROLES. Each role belongs to one required AdminRoleTypes row, owns a set of
 * AdminRoleEntitlements and is referenced by AdminUserRoleAccess rows. The role type is fetched
 * eagerly with the role, while both collections load lazily. Entity-manager operations on a role
 * cascade to its entitlements but not to its user access rows, so those rows are handled
 * separately.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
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

/**
 * AdminRoles entity.
 */
@Entity
@Table(name = "ADMIN_ROLES")
public class AdminRoles implements java.io.Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private Integer roleId;
	private AdminRoleTypes adminRoleTypes;
	private String roleName;
	private String roleDesc;
	/**
	 * active is a required Integer; nothing in this class limits its values.
	 */
	private Integer active;
	private java.sql.Timestamp inserted;
	private String insertedby;
	private java.sql.Timestamp lastmodified;
	private String lastmodifiedby;
	/**
	 * Empty by default so new roles return a non-null set. AdminRoleEntitlements does not override
	 * equals or hashCode, so membership here is by object identity.
	 */
	private Set<AdminRoleEntitlements> adminRoleEntitlementses = new HashSet<AdminRoleEntitlements>(
			0);
	private Set<AdminUserRoleAccess> adminUserRoleAccesses = new HashSet<AdminUserRoleAccess>(
			0);

	// Constructors

	/** default constructor */
	public AdminRoles() {
	}

	/** minimal constructor */
	public AdminRoles(Integer roleId, AdminRoleTypes adminRoleTypes,
			String roleName, String roleDesc, Integer active,
			String insertedby, String lastmodifiedby) {
		// Sets every required column except the two timestamps, which stay null.
		this.roleId = roleId;
		this.adminRoleTypes = adminRoleTypes;
		this.roleName = roleName;
		this.roleDesc = roleDesc;
		this.active = active;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/** full constructor */
	public AdminRoles(Integer roleId, AdminRoleTypes adminRoleTypes,
			String roleName, String roleDesc, Integer active,
			java.sql.Timestamp inserted, String insertedby,
			java.sql.Timestamp lastmodified, String lastmodifiedby,
			Set<AdminRoleEntitlements> adminRoleEntitlementses,
			Set<AdminUserRoleAccess> adminUserRoleAccesses) {
		this.roleId = roleId;
		this.adminRoleTypes = adminRoleTypes;
		this.roleName = roleName;
		this.roleDesc = roleDesc;
		this.active = active;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.adminRoleEntitlementses = adminRoleEntitlementses;
		// Both sets are stored as given, so the caller's collections become the entity's own and
		// may be null.
		this.adminUserRoleAccesses = adminUserRoleAccesses;
	}

	// Property accessors
	@Id
	@Column(name = "ROLE_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	/**
	 * EAGER means loading a role also loads its type, so the type is available once the
	 * persistence context has closed. ROLE_TYPE_ID is non-null, so every role needs a type before
	 * it is saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ROLE_TYPE_ID", nullable = false)
	public AdminRoleTypes getAdminRoleTypes() {
		return this.adminRoleTypes;
	}

	public void setAdminRoleTypes(AdminRoleTypes adminRoleTypes) {
		this.adminRoleTypes = adminRoleTypes;
	}

	@Column(name = "ROLE_NAME", nullable = false, length = 200)
	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * roleDesc is required here, unlike the optional descriptions on reports and sections.
	 */
	@Column(name = "ROLE_DESC", nullable = false, length = 200)
	public String getRoleDesc() {
		return this.roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	@Column(name = "ACTIVE", nullable = false)
	public Integer getActive() {
		return this.active;
	}

	public void setActive(Integer active) {
		this.active = active;
	}

	@Column(name = "INSERTED", nullable = false, length = 26)
	public java.sql.Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(java.sql.Timestamp inserted) {
		this.inserted = inserted;
	}

	@Column(name = "INSERTEDBY", length = 200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	public java.sql.Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(java.sql.Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	@Column(name = "LASTMODIFIEDBY", length = 200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * CascadeType.ALL passes persist, merge, remove, refresh and detach to every entitlement in
	 * this set, so removing a role removes its entitlements. Dropping an element from the set does
	 * not delete it, because orphan removal is not enabled. Each entitlement still needs
	 * setAdminRoles for ROLE_ID to be written.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminRoles", cascade = CascadeType.ALL)
		public Set<AdminRoleEntitlements> getAdminRoleEntitlementses() {
		return this.adminRoleEntitlementses;
	}

	public void setAdminRoleEntitlementses(
			Set<AdminRoleEntitlements> adminRoleEntitlementses) {
		this.adminRoleEntitlementses = adminRoleEntitlementses;
	}

	/**
	 * No cascade here: AdminUserRoleAccess rows are persisted and removed on their own, and their
	 * adminRoles property, not this set, decides what is stored.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminRoles")
		public Set<AdminUserRoleAccess> getAdminUserRoleAccesses() {
		return this.adminUserRoleAccesses;
	}

	public void setAdminUserRoleAccesses(
			Set<AdminUserRoleAccess> adminUserRoleAccesses) {
		this.adminUserRoleAccesses = adminUserRoleAccesses;
	}

}

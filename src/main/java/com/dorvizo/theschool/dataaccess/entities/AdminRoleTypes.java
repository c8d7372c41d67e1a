/*
 * Maps ADMIN_ROLE_TYPES, a named category that AdminRoles rows point to through ROLE_TYPE_ID. The
 * type owns no foreign key. Its adminRoles set mirrors AdminRoles.adminRoleTypes, and that
 * property is what gets stored. All mapping annotations are on the getters, so the provider uses
 * property access.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * AdminRoleTypes entity.
 */
@Entity
@Table(name = "ADMIN_ROLE_TYPES")
public class AdminRoleTypes implements java.io.Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	
	private Integer roleTypeId;
	private String roleTypeName;
	private java.sql.Timestamp inserted;
	private String insertedby;
	private java.sql.Timestamp lastmodified;
	private String lastmodifiedby;
	/**
	 * Begins empty so the getter is non-null on new instances. AdminRoles does not override equals
	 * or hashCode, so this set keeps members by object identity, and two instances of the same row
	 * can both be held.
	 */
	private Set<AdminRoles> adminRoles = new HashSet<AdminRoles>(0);

	// Constructors

	/** default constructor */
	public AdminRoleTypes() {
	}

	/** minimal constructor */
	public AdminRoleTypes(Integer roleTypeId, String roleTypeName,
			String insertedby, String lastmodifiedby) {
		// Both timestamp columns are non-null, but this constructor leaves them unset.
		this.roleTypeId = roleTypeId;
		this.roleTypeName = roleTypeName;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/** full constructor */
	public AdminRoleTypes(Integer roleTypeId, String roleTypeName,
			java.sql.Timestamp inserted, String insertedby,
			java.sql.Timestamp lastmodified, String lastmodifiedby,
			Set<AdminRoles> adminRoles) {
		this.roleTypeId = roleTypeId;
		this.roleTypeName = roleTypeName;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.adminRoles = adminRoles;
	}

	// Property accessors
	@Id
	@Column(name = "ROLE_TYPE_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getRoleTypeId() {
		return this.roleTypeId;
	}

	public void setRoleTypeId(Integer roleTypeId) {
		this.roleTypeId = roleTypeId;
	}

	/**
	 * Unlike report and section names, ROLE_TYPE_NAME carries no unique constraint, so duplicate
	 * type names are accepted.
	 */
	@Column(name = "ROLE_TYPE_NAME", nullable = false, length = 200)
	public String getRoleTypeName() {
		return this.roleTypeName;
	}

	public void setRoleTypeName(String roleTypeName) {
		this.roleTypeName = roleTypeName;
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
	 * Changing this set without calling setAdminRoleTypes on each role writes nothing. With no
	 * cascade, new roles are also not persisted through it.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminRoleTypes")
		public Set<AdminRoles> getAdminRoles() {
		return this.adminRoles;
	}

	public void setAdminRoles(Set<AdminRoles> adminRoles) {
		this.adminRoles = adminRoles;
	}
	

}

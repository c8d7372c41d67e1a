/*
 * Maps ADMIN_ROLE_ENTITLEMENTS, where each row joins one AdminRoles row (ROLE_ID) to one
 * AdminReportActions row (REPORT_ACTION_ID), and both links are required. Mapping is on the
 * getters, so access is by property. AdminRoles reaches these rows through its cascaded
 * adminRoleEntitlementses set, which is mapped by the adminRoles property here.
 */
package com.dorvizo.theschool.dataaccess.entities;

import com.dorvizo.theschool.common.util.Ignore;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * AdminRoleEntitlements entity.
 */
@Entity
@Table(name = "ADMIN_ROLE_ENTITLEMENTS")
public class AdminRoleEntitlements implements java.io.Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private Integer id;
	private AdminRoles adminRoles;
	private AdminReportActions adminReportActions;
	/**
	 * Ignore marks only the field; INSERTED is still mapped through getInserted because access is
	 * by property.
	 */
	@Ignore
	private java.sql.Timestamp inserted;
	private String insertedby;
	private java.sql.Timestamp lastmodified;
	private String lastmodifiedby;

	// Constructors

	/** default constructor */
	public AdminRoleEntitlements() {
	}

	/** minimal constructor */
	public AdminRoleEntitlements(Integer id, AdminRoles adminRoles,
			AdminReportActions adminReportActions, String insertedby,
			String lastmodifiedby) {
		// inserted and lastmodified are left null by this constructor, yet both columns are
		// non-null, so set them before flushing.
		this.id = id;
		this.adminRoles = adminRoles;
		this.adminReportActions = adminReportActions;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/** full constructor */
	public AdminRoleEntitlements(Integer id, AdminRoles adminRoles,
			AdminReportActions adminReportActions, java.sql.Timestamp inserted,
			String insertedby, java.sql.Timestamp lastmodified,
			String lastmodifiedby) {
		this.id = id;
		this.adminRoles = adminRoles;
		this.adminReportActions = adminReportActions;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	// Property accessors
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * This is the owning side of AdminRoles.adminRoleEntitlementses: the ROLE_ID that is stored
	 * comes from this reference, not from the role's set, so both must be kept in step. The lazy
	 * fetch loads the role on first use.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ROLE_ID", nullable = false)
	public AdminRoles getAdminRoles() {
		return this.adminRoles;
	}

	public void setAdminRoles(AdminRoles adminRoles) {
		this.adminRoles = adminRoles;
	}

	/**
	 * REPORT_ACTION_ID is non-null, so an entitlement cannot be saved without a report action.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "REPORT_ACTION_ID", nullable = false)
	public AdminReportActions getAdminReportActions() {
		return this.adminReportActions;
	}

	public void setAdminReportActions(
			AdminReportActions adminReportActions) {
		this.adminReportActions = adminReportActions;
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

}

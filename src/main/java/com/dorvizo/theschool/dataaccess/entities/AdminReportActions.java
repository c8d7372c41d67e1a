/*
 * Maps one row of ADMIN_REPORT_ACTIONS as a JPA entity pairing one report with one action, plus
 * audit columns. It owns both foreign keys, REPORT_ID and ACTION_ID, and is itself referenced by
 * role entitlements, so roles gain report actions through AdminRoleEntitlements. Mapping
 * annotations sit on the getters, so the provider uses these accessors.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ADMIN_REPORT_ACTIONS" )
public class AdminReportActions implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private AdminReports adminReports;
	private AdminActions adminActions;
	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;
	private Set<AdminRoleEntitlements> adminRoleEntitlementses = new HashSet<AdminRoleEntitlements>(
			0);

	// Constructors

	/** default constructor */
	public AdminReportActions() {
	}

	/** minimal constructor */
	public AdminReportActions(int id, AdminReports adminReports,
			AdminActions adminActions, String insertedby, String lastmodifiedby) {
		// The id has no generator, so it comes from the caller; inserted and lastmodified stay
		// null here although both columns are non-null.
		this.id = id;
		this.adminReports = adminReports;
		this.adminActions = adminActions;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/** full constructor */
	public AdminReportActions(int id, AdminReports adminReports,
			AdminActions adminActions, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby,
			Set<AdminRoleEntitlements> adminRoleEntitlementses) {
		this.id = id;
		this.adminReports = adminReports;
		this.adminActions = adminActions;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		// Keeps the caller's set itself, and a null argument replaces the empty default set.
		this.adminRoleEntitlementses = adminRoleEntitlementses;
	}

	// Property accessors
	  @Id
      @Column(name="ID", unique=true, nullable=false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Lazy, so outside an open session the report may be an unloaded proxy;
	 * GET_ROLE_ENTITLEMENT_IDS_BY_ROLE_ID in ManageUserDAO fetch-joins it and the entitlements, so
	 * results from that query carry both loaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="REPORT_ID", nullable=false)
	public AdminReports getAdminReports() {
		return this.adminReports;
	}

	public void setAdminReports(AdminReports adminReports) {
		this.adminReports = adminReports;
	}
	/**
	 * ACTION_ID is written from this side; AdminActions.adminReportActionses only mirrors it, so
	 * set this to link an action.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="ACTION_ID", nullable=false)
	public AdminActions getAdminActions() {
		return this.adminActions;
	}

	public void setAdminActions(AdminActions adminActions) {
		this.adminActions = adminActions;
	}
	 @Column(name="INSERTED", nullable=false , length=26)
	public Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
	 @Column(name="INSERTEDBY" , length=200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}
	 @Column(name="LASTMODIFIED" , nullable=false, length=26)
	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
	 @Column(name="LASTMODIFIEDBY" , length=200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}
	/**
	 * Inverse side, mapped by the adminReportActions property of AdminRoleEntitlements, which
	 * holds the foreign key.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminReportActions")
	public Set<AdminRoleEntitlements> getAdminRoleEntitlementses() {
		return this.adminRoleEntitlementses;
	}

	public void setAdminRoleEntitlementses(
			Set<AdminRoleEntitlements> adminRoleEntitlementses) {
		this.adminRoleEntitlementses = adminRoleEntitlementses;
	}

}

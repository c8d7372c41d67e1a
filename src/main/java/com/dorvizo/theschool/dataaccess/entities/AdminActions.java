/*
 * Maps one row of THE_SCHOOL.ADMIN_ACTIONS as a JPA entity: a uniquely named action with display
 * text, description and insert/modify audit columns. The mapping annotations sit on the getters,
 * so the provider reads and writes state through these accessors. Links to reports go through
 * AdminReportActions, which owns the ACTION_ID foreign key that this entity's collection is mapped
 * from.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "ADMIN_ACTIONS", schema = "THE_SCHOOL", uniqueConstraints = @UniqueConstraint(columnNames = "ACTION_NAME") )
public class AdminActions implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Fields

	private Integer actionId;
	private String actionName;
	private String uiDisplayName;
	private String actionDesc;
	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;
	private Integer reportActionId;
	/**
	 * Starts as an empty set so callers can iterate or add without a null check before the
	 * provider fills it.
	 */
	private Set<AdminReportActions> adminReportActionses = new HashSet<AdminReportActions>(
			0);

	// Constructors

	/** default constructor */
	public AdminActions() {
	}

	/** minimal constructor */
	public AdminActions(int actionId, String actionName, String insertedby,
			String lastmodifiedby) {
		// Inserted and lastmodified stay null here although both columns are non-null, so they
		// must be set before persisting.
		this.actionId = actionId;
		this.actionName = actionName;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	// Property accessors
	 @Id
     @Column(name="ACTION_ID", unique=true, nullable=false)
	public Integer getActionId() {
		return this.actionId;
	}

	/**
	 * No generator is declared for the id, so it must be set here or through the constructor
	 * before persisting.
	 */
	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}
	 @Column(name="ACTION_NAME", unique=true, nullable=false, length=200)
	public String getActionName() {
		return this.actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	@Column(name="UI_DISPLAY_NAME",  length=200)
	public String getUiDisplayName() {
		return uiDisplayName;
	}

	public void setUiDisplayName(String uiDisplayName) {
		this.uiDisplayName = uiDisplayName;
	}
	 @Column(name="ACTION_DESC", length=200)
	public String getActionDesc() {
		return this.actionDesc;
	}

	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}
	 @Column(name="INSERTED", nullable=false, length=26)
	public Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
	  @Column(name="INSERTEDBY", length=200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}
	 @Column(name="LASTMODIFIED", nullable=false, length=26)
	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
	@Column(name="LASTMODIFIEDBY", length=200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}
	  /**
	   * Inverse side of AdminReportActions.adminActions: adding to this set alone writes no
	   * ACTION_ID, since the owning AdminReportActions must point here; it loads lazily on first
	   * access inside an open session.
	   */
	  @OneToMany(fetch = FetchType.LAZY, mappedBy = "adminActions")
	public Set<AdminReportActions> getAdminReportActionses() {
		return this.adminReportActionses;
	}

	public void setAdminReportActionses(
			Set<AdminReportActions> adminReportActionses) {
		this.adminReportActionses = adminReportActionses;
	}
	@Transient
	public Integer getReportActionId() {
		return reportActionId;
	}

	public void setReportActionId(Integer reportActionId) {
		this.reportActionId = reportActionId;
	}

}

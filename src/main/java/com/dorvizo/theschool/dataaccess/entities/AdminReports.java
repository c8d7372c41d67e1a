/*
 * Maps one row of ADMIN_REPORTS to a JPA entity whose mapping annotations sit on the getters, so
 * the provider reads and writes state through the accessors rather than the fields. A report may
 * point to one AdminSections row through SECTION_ID. It is also the inverse side of a set of
 * AdminReportActions, which hold the link back to it. The constructors only copy arguments into
 * fields, so the column constraints declared here are checked by the database, not by this class.
 */
package com.dorvizo.theschool.dataaccess.entities;

import com.dorvizo.theschool.common.util.Ignore;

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
import javax.persistence.UniqueConstraint;

/**
 * AdminReports entity.
 */
@Entity
@Table(name = "ADMIN_REPORTS", uniqueConstraints = @UniqueConstraint(columnNames = "REPORT_NAME"))
public class AdminReports implements java.io.Serializable {

	// Fields

	private static final long serialVersionUID = 1L;

	private Integer reportId;

	private AdminSections adminSections;

	private String reportName;

	/**
	 * Ignore is a project annotation, not a JPA one; because access is by property,
	 * UI_DISPLAY_NAME is still mapped through its getter.
	 */
	@Ignore
	private String uiDisplayName;

	/**
	 * As with uiDisplayName, this marker does not stop REPORT_DESC being mapped by its getter.
	 */
	@Ignore
	private String reportDesc;

	private Integer reportIndex;

	private String reportType;

	private java.sql.Timestamp inserted;

	private String insertedby;

	private java.sql.Timestamp lastmodified;

	private String lastmodifiedby;

	/**
	 * Starts empty so a new report returns a non-null set; the full constructor replaces it with
	 * the caller's set, which may be null.
	 */
	private Set<AdminReportActions> adminReportActions = new HashSet<AdminReportActions>(
			0);

	// Constructors

	/** default constructor */
	public AdminReports() {
	}

	/** minimal constructor */
	public AdminReports(Integer reportId, String reportName, String reportType,
			String insertedby, String lastmodifiedby) {
		// inserted and lastmodified stay null here although both columns are non-null, so callers
		// set them before the entity is flushed.
		this.reportId = reportId;
		this.reportName = reportName;
		this.reportType = reportType;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	/** full constructor */
	public AdminReports(Integer reportId, AdminSections adminSections,
			String reportName, String uiDisplayName, String reportDesc,
			String reportType, Integer reportIndex, java.sql.Timestamp inserted,
			String insertedby, java.sql.Timestamp lastmodified,
			String lastmodifiedby, Set<AdminReportActions> adminReportActions) {
		// The signature puts reportType before reportIndex, unlike the field order, so positional
		// arguments must follow the signature.
		this.reportId = reportId;
		this.adminSections = adminSections;
		this.reportName = reportName;
		this.uiDisplayName = uiDisplayName;
		this.reportDesc = reportDesc;
		this.reportType = reportType;
		this.reportIndex = reportIndex;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.adminReportActions = adminReportActions;
	}

	// Property accessors
	@Id
	@Column(name = "REPORT_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getReportId() {
		return this.reportId;
	}

	public void setReportId(Integer reportId) {
		this.reportId = reportId;
	}

	/**
	 * Lazy fetch may return a proxy that loads on first use, which needs an open persistence
	 * context; SECTION_ID is nullable, so a report can have no section.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SECTION_ID")
	public AdminSections getAdminSections() {
		return this.adminSections;
	}

	public void setAdminSections(AdminSections adminSections) {
		this.adminSections = adminSections;
	}

	/**
	 * REPORT_NAME is declared unique both here and in the table's UniqueConstraint, so a second
	 * report with the same name fails when written.
	 */
	@Column(name = "REPORT_NAME", unique = true, nullable = false, length = 200)
	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	@Column(name = "UI_DISPLAY_NAME", length = 200)
	public String getUiDisplayName() {
		return uiDisplayName;
	}

	public void setUiDisplayName(String uiDisplayName) {
		this.uiDisplayName = uiDisplayName;
	}

	@Column(name = "REPORT_DESC", length = 200)
	public String getReportDesc() {
		return reportDesc;
	}

	public void setReportDesc(String reportDesc) {
		this.reportDesc = reportDesc;
	}

	@Column(name = "REPORT_INDEX")
	public Integer getReportIndex() {
		return this.reportIndex;
	}

	public void setReportIndex(Integer reportIndex) {
		this.reportIndex = reportIndex;
	}

	@Column(name = "REPORT_TYPE", nullable = false, length = 100)
	public String getReportType() {
		return this.reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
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
	 * mappedBy makes the adminReports property of AdminReportActions the owning side, so editing
	 * this set alone writes no link. No cascade is declared, so new actions are persisted on their
	 * own.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminReports")
		public Set<AdminReportActions> getAdminReportActions() {
		return this.adminReportActions;
	}

	public void setAdminReportActions(
			Set<AdminReportActions> adminReportActions) {
		this.adminReportActions = adminReportActions;
	}

}

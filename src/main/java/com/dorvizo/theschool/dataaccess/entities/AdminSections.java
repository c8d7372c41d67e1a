/*
 * Maps ADMIN_SECTIONS, a uniquely named group of AdminReports. Each report stores the SECTION_ID
 * link, and this side only mirrors it in a lazy set. Mapping is on the getters, so the Ignore
 * markers on several fields do not take their columns out of the JPA mapping. Besides the default
 * constructor there is only a minimal one.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * AdminSections entity.
 */
@Entity
@Table(name = "ADMIN_SECTIONS", uniqueConstraints = @UniqueConstraint(columnNames = "SECTION_NAME"))
public class AdminSections implements java.io.Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	
	private Integer sectionId;
	private String sectionName;
	private Integer sectionIndex;
	private String sectionDesc;
	/**
	 * Ignore is a project annotation; ACTIVE and the audit columns below stay mapped through their
	 * getters whatever reads this marker.
	 */
	@Ignore
	private Integer active;
	@Ignore
	private java.sql.Timestamp inserted;
	@Ignore
	private String insertedby;
	@Ignore
	private java.sql.Timestamp lastmodified;
	@Ignore
	private String lastmodifiedby;
	/**
	 * Empty by default. AdminReports does not override equals or hashCode, so two instances for
	 * one report row would both be kept.
	 */
	private Set<AdminReports> adminReports = new HashSet<AdminReports>(0);

	// Constructors

	/** default constructor */
	public AdminSections() {
	}

	/** minimal constructor */
	public AdminSections(Integer sectionId, String sectionName, int active, String insertedby,
			String lastmodifiedby) {
		// active arrives as a primitive int and is boxed, so it cannot be null here; sectionIndex,
		// sectionDesc and both timestamps are left null.
		this.sectionId = sectionId;
		this.sectionName = sectionName;
		this.active = active;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	// Property accessors
	@Id
	@Column(name = "SECTION_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Integer getSectionId() {
		return this.sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * The name is declared unique both on this column and in the table's UniqueConstraint, so a
	 * second section with the same name fails when written.
	 */
	@Column(name = "SECTION_NAME", unique = true, nullable = false, length = 200)
	public String getSectionName() {
		return this.sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	@Column(name = "SECTION_INDEX")
	public Integer getSectionIndex() {
		return this.sectionIndex;
	}

	public void setSectionIndex(Integer sectionIndex) {
		this.sectionIndex = sectionIndex;
	}

	@Column(name = "SECTION_DESC", length = 200)
	public String getSectionDesc() {
		return this.sectionDesc;
	}

	public void setSectionDesc(String sectionDesc) {
		this.sectionDesc = sectionDesc;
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
	 * This is the inverse of AdminReports.adminSections. Moving a report to another section means
	 * calling setAdminSections on the report, because editing this set alone writes nothing.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "adminSections")
		public Set<AdminReports> getAdminReports() {
		return this.adminReports;
	}

	public void setAdminReports(Set<AdminReports> adminReports) {
		this.adminReports = adminReports;
	}

}

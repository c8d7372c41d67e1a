/*
 * Maps a row of the TOPPERSGROUP table to a JPA entity describing a named group with a link, an
 * integer active flag, a year, and insertion and last-modification times, all set by callers
 * through the setters.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TOPPERSGROUP")
public class ToppersGroup extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	/**
	 * SchoolDAOTestSupport.group derives this from the name by lower-casing it and turning each
	 * space into a dash, so "Class Ten" becomes "class-ten".
	 */
	@Column(name = "URL")
	private String url;
	@Column(name = "ACTIVE")
	private Integer active;
	/**
	 * A nullable Integer, so a group can be stored without a year; SchoolDAOTestSupport.group
	 * passes the value through unchanged.
	 */
	@Column(name = "YEAR")
	private Integer year;
	@Column(name = "INSERTED")
	private Timestamp inserted;
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;

	public ToppersGroup() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getActive() {
		return active;
	}

	public void setActive(Integer active) {
		this.active = active;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
}

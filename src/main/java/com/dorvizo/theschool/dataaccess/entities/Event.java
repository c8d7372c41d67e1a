/*
 * Maps an EVENTS row through JPA: a generated id, a title, url and unid texts, the date of the
 * event and the time the row was inserted. It has no associations, so loading an event reads only
 * its own row.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;


/**
 * A dated event. name is the title shown for it.
 */
@Entity
@Table(name = "EVENTS")
public class Event extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "URL")
	private String url;
	@Column(name = "UNID")
	private String unid;
	/**
	 * A Timestamp, so it can be bounded by a window from TSDateUtil.getStartEndDates; for month 3
	 * that window runs from the first instant of day 1 to one millisecond before day 1 of month 4.
	 */
	@Column(name = "EVENTDATE")
	private Timestamp eventDate;
	/**
	 * No annotation fills it, so it stays null unless it is set before saving.
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;

	public Event() {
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

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public Timestamp getEventDate() {
		return eventDate;
	}

	public void setEventDate(Timestamp eventDate) {
		this.eventDate = eventDate;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
}

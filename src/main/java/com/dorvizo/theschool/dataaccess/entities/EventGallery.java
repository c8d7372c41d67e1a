/*
 * Maps an EVENT_GALLERY row through JPA: a generated id, name, event category, description and
 * place, url and unid texts, a year, and insert and last-modified times. Its four event text
 * fields are the ones GallerySearch carries as criteria. It holds no associations, so loading a
 * gallery reads only its own row.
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
 * A gallery of event images and videos. EventGalleryImages and EventGalleryVideos point here
 * through EVENTID; this side keeps no collection of them. EventGalleryDAOImpl.getYearsList reads
 * the INSERTED column by name in native SQL.
 */
@Entity
@Table(name = "EVENT_GALLERY")
public class EventGallery extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "EVENTCATEGORY")
	private String eventCategory;
	@Column(name = "EVENTDESC")
	private String eventDesc;
	@Column(name = "EVENTPLACE")
	private String eventPlace;
	@Column(name = "URL")
	private String url;
	@Column(name = "UNID")
	private String unid;
	/**
	 * A stored Integer column of its own; nothing here derives it from inserted, so the two can
	 * differ.
	 */
	@Column(name = "YEAR")
	private Integer year;
	/**
	 * TSDateUtil.getStartEndDates(year) gives the first instant of that year and one millisecond
	 * before the next year's first instant, a window that can bound this column.
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;
	/**
	 * No annotation updates it on change, so code that edits a gallery has to set it itself.
	 */
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;

	public EventGallery() {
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

	public String getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	public String getEventPlace() {
		return eventPlace;
	}

	public void setEventPlace(String eventPlace) {
		this.eventPlace = eventPlace;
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

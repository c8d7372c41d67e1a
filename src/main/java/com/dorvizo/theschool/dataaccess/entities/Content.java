/*
 * Maps a CONTENT row through JPA: a generated id, name, url, title, a yearMonth text, an active
 * flag, insert and last-modified times, and the ContentCategory it belongs to through CATEGORYID.
 * Attachment rows point to a Content through CONTENTID, and this side keeps no list of them.
 * Loading a content also loads its category.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;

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
 * A content page. active is 1 for a live entry and is compared with like("active", 1).
 * category is eager because ContentDAOImpl.getContentListForMenu reads its url after the query.
 */
@Entity
@Table(name = "CONTENT")
public class Content extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "URL")
	private String url;
	@Column(name = "TITLE")
	private String title;
	/**
	 * Held as text, not a date, so whatever format the writer uses is stored as is.
	 */
	@Column(name = "YEARMONTH")
	private String yearMonth;
	/**
	 * Integer, so a row may also carry null or 0, and neither of those matches the live check.
	 */
	@Column(name = "ACTIVE")
	private Integer active;
	@Column(name = "INSERTED")
	private Timestamp inserted;
	/**
	 * Plain column with no automatic update; it changes only when a caller sets it.
	 */
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CATEGORYID")
	private ContentCategory category;

	public Content() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public Integer getActive() {
		return active;
	}

	public void setActive(Integer active) {
		this.active = active;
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

	public ContentCategory getCategory() {
		return category;
	}

	public void setCategory(ContentCategory category) {
		this.category = category;
	}
}

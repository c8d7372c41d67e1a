/*
 * Maps a CONTENT_CATEGORY row through JPA: a generated id, name, url, and insert and last-modified
 * times. Content rows refer to it through CATEGORYID and load it eagerly, and this side keeps no
 * list of them.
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
@Table(name = "CONTENT_CATEGORY")
public class ContentCategory extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	/**
	 * Plain text, read by callers through the eagerly loaded Content.getCategory().
	 */
	@Column(name = "URL")
	private String url;
	@Column(name = "INSERTED")
	private Timestamp inserted;
	/**
	 * No annotation fills either timestamp, so both stay null until set.
	 */
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;

	public ContentCategory() {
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

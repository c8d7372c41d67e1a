/*
 * Maps a row of the NOTIFICATIONS table to a JPA entity holding a title, a link, an integer active
 * flag and an insertion time, which Hibernate reads and writes through the plain getters and
 * setters.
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
@Table(name = "NOTIFICATIONS")
public class Notifications extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * With IDENTITY generation the database assigns the key on insert, so a new notification has a
	 * null id until Hibernate has saved it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "URL")
	private String url;
	@Column(name = "ACTIVE")
	private Integer active;
	@Column(name = "INSERTED")
	private Timestamp inserted;

	public Notifications() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
}

/*
 * Maps a row of the SESSIONS table to a JPA entity that records a session identifier string and
 * the time it was inserted; ClientDAOImpl saves, finds, updates and deletes these rows, as
 * ClientDAOImplTest shows.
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
@Table(name = "SESSIONS")
public class Sessions extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "SESSIONID")
	private String sessionId;
	/**
	 * Set by the caller; nothing in this class fills it in on save.
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;

	public Sessions() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
}

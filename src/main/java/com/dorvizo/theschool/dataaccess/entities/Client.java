/*
 * Maps a CLIENT row through JPA: a generated id, a remote address as text, and the time the row
 * was made.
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
@Table(name = "CLIENT")
public class Client extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * Stored as free text in REMOTEADDRESS; the entity applies no format or length check.
	 */
	@Column(name = "REMOTEADDRESS")
	private String remoteAddress;
	/**
	 * No annotation fills it, so it stays null unless it is set before the row is saved.
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;

	public Client() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
}

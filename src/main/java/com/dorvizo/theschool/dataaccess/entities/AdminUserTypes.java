/*
 * Maps a row of USER_TYPES, which holds a user type name and audit columns. The annotations sit on
 * the fields, so JPA uses field access. The provider reads and writes the fields directly, and the
 * getters and setters here are plain accessors that add nothing to the mapping.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "USER_TYPES")
public class AdminUserTypes extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The AUTO strategy lets the provider choose how the key is generated, so pass null for a new
	 * row.
	 */
	@Id
	@Column(name = "USER_TYPE_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer userTypeId;

	/**
	 * Required and capped at 200 characters, so every user type needs a name before it can be
	 * saved.
	 */
	@Column(name = "USER_TYPE_NAME", nullable = false, length = 200)
	private String userTypeName;

	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	public AdminUserTypes() {
	}

	/**
	 * Sets every column, including the non-null INSERTED and LASTMODIFIED timestamps. It is the
	 * constructor to use when building a complete row in one step.
	 */
	public AdminUserTypes(Integer userTypeId, String userTypeName, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby) {
		this.userTypeId = userTypeId;
		this.userTypeName = userTypeName;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	public Integer getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(Integer userTypeId) {
		this.userTypeId = userTypeId;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public String getInsertedby() {
		return insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	public String getLastmodifiedby() {
		return lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

}

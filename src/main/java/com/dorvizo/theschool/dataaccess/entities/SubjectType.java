/*
 * Maps a row of the SUBJECTTYPE table to a JPA entity with a subject name and a last-modified
 * time; Teacher rows point at it through SUBJECTTYPEID, so a subject type is saved before the
 * teachers that use it.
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
@Table(name = "SUBJECTTYPE")
public class SubjectType extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "SUBJECTNAME")
	private String subjectName;
	/**
	 * GenericAbstractDAOImplTest saves a subject type with this left null.
	 */
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;

	public SubjectType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
}

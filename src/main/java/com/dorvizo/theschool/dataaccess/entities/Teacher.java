/*
 * Maps a row of the TEACHER table to a JPA entity with a name and a many-to-one link to the
 * teacher's SubjectType.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TEACHER")
public class Teacher extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	/**
	 * No cascade is declared, so the linked SubjectType must already be saved when the teacher is
	 * flushed; ExampleCaller saves the subject type first for this reason.
	 */
	@ManyToOne
	@JoinColumn(name = "SUBJECTTYPEID")
	private SubjectType subjectType;

	public Teacher() {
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

	public SubjectType getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(SubjectType subjectType) {
		this.subjectType = subjectType;
	}
}

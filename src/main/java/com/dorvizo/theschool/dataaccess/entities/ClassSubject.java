/*
 * Maps a CLASSSUBJECT row through JPA: a generated id, a subject name and the StudentClass it
 * belongs to through the CLASSID column.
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
@Table(name = "CLASSSUBJECT")
public class ClassSubject extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "SUBJECTNAME")
	private String subjectName;
	/**
	 * No fetch type is given, so the JPA default for many-to-one, EAGER, applies and the
	 * StudentClass loads with the subject.
	 */
	@ManyToOne
	@JoinColumn(name = "CLASSID")
	private StudentClass studentClass;

	public ClassSubject() {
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

	public StudentClass getStudentClass() {
		return studentClass;
	}

	public void setStudentClass(StudentClass studentClass) {
		this.studentClass = studentClass;
	}
}

/*
 * Records one attendance entry in ATTENDANCE: which Student, for which ClassSubject, at which
 * ATTDATE timestamp, with a required PRESENT value, plus audit columns. Field access applies
 * because @Id is on a field, so the provider fills the fields directly and the accessors serve
 * only callers. Both associations are lazy, so the subject and the student are fetched only when
 * first used while the persistence context is open.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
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

@Entity
@Table(name = "ATTENDANCE")
public class Attendance extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	/**
	 * SUBJECTID and STUDENTID are both non-null, so an entry cannot be saved without both a
	 * subject and a student.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SUBJECTID", nullable = false)
	private ClassSubject subject;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STUDENTID", nullable = false)
	private Student student;

	@Column(name = "ATTDATE", length = 200)
	private Timestamp attdate;

	/**
	 * Reachable both directly and through getPresent and setPresent. Because the column is
	 * non-null, a null here is rejected when the row is written.
	 */
	@Column(name = "PRESENT", nullable = false)
	public Integer present;

	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	/**
	 * Takes every column. The id is normally null for a new entry because the AUTO strategy
	 * generates it.
	 */
	public Attendance(Integer id, ClassSubject subject, Student student, Timestamp attdate, Integer present,
			Timestamp inserted, String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		super();
		this.id = id;
		this.subject = subject;
		this.student = student;
		this.attdate = attdate;
		this.present = present;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * JPA needs this no-argument constructor to instantiate the entity when it loads rows.
	 */
	public Attendance() {
		super();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ClassSubject getSubject() {
		return subject;
	}

	public void setSubject(ClassSubject subject) {
		this.subject = subject;
	}

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public Timestamp getAttdate() {
		return attdate;
	}

	public void setAttdate(Timestamp attdate) {
		this.attdate = attdate;
	}

	public Integer getPresent() {
		return present;
	}

	public void setPresent(Integer present) {
		this.present = present;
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

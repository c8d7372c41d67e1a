/*
 * Maps an exam in EXAM with a required name, description and date, plus audit columns. The @Id
 * annotation is on getId, so JPA uses property access. Values pass through the getters and
 * setters, and each annotated getter needs a matching setter. The key comes from a database
 * identity column, so a new Exam has a null id until it is inserted.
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
@Table(name = "EXAM")
public class Exam extends Generic {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String examName;
	private String examDesc;
	private Timestamp examDate;

	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;

	public Exam() {
	}

	/**
	 * Takes every column. Leave id null for a new exam so the identity column supplies it.
	 */
	public Exam(Integer id, String examName, String examDesc, Timestamp examDate, Timestamp inserted,
			String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		this.id = id;
		this.examName = examName;
		this.examDesc = examDesc;
		this.examDate = examDate;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Annotated on the getter because property access reads mappings from getters. Its setter,
	 * setInserted, appears further down.
	 */
	@Column(name = "INSERTED", nullable = false, length = 26)
	public Timestamp getInserted() {
		return inserted;
	}

	@Column(name = "EXAMNAME", nullable = false, length = 100)
	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	@Column(name = "EXAMDESC", nullable = false, length = 100)
	public String getExamDesc() {
		return examDesc;
	}

	public void setExamDesc(String examDesc) {
		this.examDesc = examDesc;
	}

	/**
	 * Required on every row, so a new Exam must have its date set before it is saved.
	 */
	@Column(name = "EXAMDATE", nullable = false, length = 26)
	public Timestamp getExamDate() {
		return examDate;
	}

	public void setExamDate(Timestamp examDate) {
		this.examDate = examDate;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	@Column(name = "INSERTEDBY", length = 200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	@Column(name = "LASTMODIFIEDBY", length = 200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}
}

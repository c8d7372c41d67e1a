/*
 * Maps one row of STUDENTMARKS: the marks one student got in one subject for one exam, plus who
 * inserted and last changed the row and when. JPA reads and writes the fields directly, because
 * @Id sits on a field, so the getters and setters serve only application code. All three foreign
 * keys are non-null and loaded lazily, and both timestamps must be set before the row can be
 * inserted.
 */
package com.dorvizo.theschool.dataaccess.entities;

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

/**
 * The persistent class for the STUDENTMARKS database table.
 * 
 */
@Entity
@Table(name = "STUDENTMARKS")
public class StudentMarks extends Generic {

	static final long serialVersionUID = 1L;

	/**
	 * Null on a new instance until persist, when the provider assigns the key by whatever strategy
	 * it picks for AUTO.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	// many-to-one association to ClassSubject
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SUBJECTID", nullable = false)
	private ClassSubject subject;

	// many-to-one association to Student
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STUDENTID", nullable = false)
	private Student student;

	@Column(name = "MARKSGOT", length = 200)
	private Integer marks;
	// many-to-one association to Exam
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EXAMID", nullable = false)
	private Exam exam;

	/**
	 * INSERTED and LASTMODIFIED are non-null columns that no default in this class fills, so a
	 * caller must set them before persisting or the insert is rejected.
	 */
	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	/**
	 * JPA uses this no-argument constructor to create instances when loading rows, and every field
	 * starts null.
	 */
	public StudentMarks() {
	}

	/**
	 * Assigns each argument to its field without checks, so a null subject, student or exam is
	 * only caught when the row is flushed against its non-null join column.
	 */
	public StudentMarks(Integer id, ClassSubject subject,
			Student student, Integer marks, Exam exam, Timestamp inserted,
			String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		super();
		this.id = id;
		this.subject = subject;
		this.student = student;
		this.marks = marks;
		this.exam = exam;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * On a loaded entity this may return an uninitialised lazy proxy, and reading it after the
	 * persistence context closes can fail.
	 */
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

	public Integer getMarks() {
		return marks;
	}

	public void setMarks(Integer marks) {
		this.marks = marks;
	}

	public Exam getExam() {
		return exam;
	}

	public void setExam(Exam exam) {
		this.exam = exam;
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

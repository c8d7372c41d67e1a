/*
 * Maps one STUDENTCLASS row, with field annotations, as the parent of a group of students and
 * subjects. Reading a class eagerly loads its class type, its students and its subjects; the
 * subjects come in by a separate select, in id order. Both sets are inverse sides, so membership
 * is written from Student's studentClass field and ClassSubject's studentClass field, not from
 * these sets. Like Student, it requires the caller to fill the audit stamps INSERTED and
 * LASTMODIFIED.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "STUDENTCLASS")
public class StudentClass extends Generic implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * AUTO lets the provider choose the generation strategy, which need not match the IDENTITY
	 * keys that Student and OldStudent use.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	/**
	 * className and the classid below are separate required text columns; classid is not the
	 * generated id.
	 */
	@Column(name = "CLASSNAME", nullable = false, length = 100)
	private String className;	
	@Column(name = "CLASSID", nullable = false)
	private String classid;
	
	/**
	 * Required and loaded with every class. It is not cascaded, so the class type must already be
	 * saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CLASSTYPE", nullable = false)
	private StudentClassType classtype;
	/**
	 * Inverse of Student.studentClass: adding a Student here changes no CLASSID, so set the class
	 * on the Student too. Because this set is eager, every class read loads all its students, and
	 * each of those eagerly loads its address, its login type and this same class.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "studentClass")
	private Set<Student> students = new HashSet<Student>(0);
	/**
	 * Hibernate applies "id ASC" only when it loads this set. A set passed to the constructor or
	 * setter keeps its own iteration order. It is loaded by its own select, so that its ordering
	 * does not come before the ordering of a query that reaches a class.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "studentClass")
	@Fetch(FetchMode.SELECT)
	@OrderBy("id ASC")
	private Set<ClassSubject> subjects = new HashSet<ClassSubject>(0);
	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;
	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;
	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;
	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;
	
	
	public StudentClass() {		
	}
	
	/**
	 * Keeps the caller's two sets as they are, without copying them, and does not set studentClass
	 * on their members, so those links must already point here.
	 */
	public StudentClass(Integer id, String className, String classid, StudentClassType classtype,
			Set<Student> students,
			Set<ClassSubject> subjects, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby) {
		super();
		this.id = id;
		this.className = className;
		this.classid = classid;
		this.classtype = classtype;
		this.students = students;
		this.subjects = subjects;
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
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	
	public Set<Student> getStudents() {
		return students;
	}
	public void setStudents(Set<Student> students) {
		this.students = students;
	}
	public Set<ClassSubject> getSubjects() {
		return subjects;
	}
	public void setSubjects(Set<ClassSubject> subjects) {
		this.subjects = subjects;
	}
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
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

	public StudentClassType getClasstype() {
		return classtype;
	}

	public void setClasstype(StudentClassType classtype) {
		this.classtype = classtype;
	}	
	

}

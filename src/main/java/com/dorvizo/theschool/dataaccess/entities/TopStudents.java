/*
 * Maps one row of TOPSTUDENTS. It keeps a ranked student's name, hall ticket number, gender, image
 * name, unid, rank and marks as its own columns, with toppersGroup as the only link to another
 * entity, plus audit columns. @Id on a field makes JPA use field access, so the accessors play no
 * part in the mapping. Name, image name, unid and both timestamps are non-null columns and must be
 * filled before insert.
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

/**
 * The persistent class for the TOPSTUDENTS database table.
 * 
 */
@Entity
@Table(name = "TOPSTUDENTS")
public class TopStudents implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until persist, and AUTO lets the provider choose how the key is generated.
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@Column(name = "STUDENTNAME", nullable = false, length = 100)
	private String name;

	@Column(name = "HALLTKTNO")
	private String hallTktnumber;

	@Column(name = "GENDER")
	private String gender;

	/**
	 * One of five non-null columns here, along with STUDENTNAME, UNID, INSERTED and LASTMODIFIED;
	 * leaving any of them null makes the insert fail.
	 */
	@Column(name = "IMAGENAME", length = 300, nullable = false)
	private String imageName;

	@Column(name = "UNID", nullable = false, length = 100)
	private String unid;

	@Column(name = "RANK", length = 200)
	private Integer rank;

	/**
	 * Held as a String, so ordering on this column compares text, where "9" sorts after "10".
	 */
	@Column(name = "MARKS", length = 200)
	private String marks;

	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	/**
	 * The join column allows null, so a top student can exist outside any group; the group is
	 * loaded lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TOPPERSGROUPID")
	public ToppersGroup toppersGroup;

	public TopStudents() {
	}

	/**
	 * Assigns all thirteen fields from the arguments as given, with no checks.
	 */
	public TopStudents(Integer id, String name, String hallTktnumber,
			String gender, String imageName, String unid, Integer rank,
			String marks, Timestamp inserted, String insertedby,
			Timestamp lastmodified, String lastmodifiedby,
			ToppersGroup toppersGroup) {
		super();
		this.id = id;
		this.name = name;
		this.hallTktnumber = hallTktnumber;
		this.gender = gender;
		this.imageName = imageName;
		this.unid = unid;
		this.rank = rank;
		this.marks = marks;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.toppersGroup = toppersGroup;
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

	public String getHallTktnumber() {
		return hallTktnumber;
	}

	public void setHallTktnumber(String hallTktnumber) {
		this.hallTktnumber = hallTktnumber;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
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

	/**
	 * May return a lazy proxy that needs an open persistence context to initialise.
	 */
	public ToppersGroup getToppersGroup() {
		return toppersGroup;
	}

	public void setToppersGroup(ToppersGroup toppersGroup) {
		this.toppersGroup = toppersGroup;
	}

}

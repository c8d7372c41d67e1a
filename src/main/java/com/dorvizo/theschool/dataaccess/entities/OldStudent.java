/*
 * Maps one row of OLD_STUDENT to an object through its getters and setters. The @Id sits on a
 * getter, so the provider uses property access and reads and writes every column through these
 * accessor pairs. The database assigns id on insert. The photo and the info XML go to large-object
 * columns as raw bytes, and the year of pass-out and the join date stay as text. Nothing here
 * fills the not-null INSERTED and LASTMODIFIED stamps, so the caller must set them before the row
 * is saved.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "OLD_STUDENT")
public class OldStudent implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;	
	private String stundentName;
	private Integer rollnumber;
	private Integer hallTiketNo;	
	private byte[] studentPhoto;	
	private String yearOfPassOut;
	private String dateOfJoin;
	private byte[] studentInfoXML;
	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;
	
	public OldStudent() {
		
	}
	/**
	 * Copies each argument into its field as given. The two byte arrays are kept as the caller's
	 * own arrays, so later writes to them show in this object and in what is saved.
	 */
	public OldStudent(Integer id, String stundentName,
			Integer rollnumber, Integer hallTiketNo, byte[] studentPhoto,
			String yearOfPassOut, String dateOfJoin, byte[] studentInfoXML,
			Timestamp inserted, String insertedby, Timestamp lastmodified,
			String lastmodifiedby) {
		super();
		this.id = id;
		this.stundentName = stundentName;
		this.rollnumber = rollnumber;
		this.hallTiketNo = hallTiketNo;
		this.studentPhoto = studentPhoto;
		this.yearOfPassOut = yearOfPassOut;
		this.dateOfJoin = dateOfJoin;
		this.studentInfoXML = studentInfoXML;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}
	/**
	 * IDENTITY leaves id null until the insert, after which the database value is set back through
	 * setId. With property access, the provider loads each column through its setter, so removing
	 * any setter here stops that column from being loaded.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * The whole photo is read into memory as one array each time the entity is loaded; the info
	 * XML below is handled the same way.
	 */
	@Lob
	@Column(name = "STUDENTPHOTO")
	public byte[] getStudentPhoto() {
		return studentPhoto;
	}
	public void setStudentPhoto(byte[] studentPhoto) {
		this.studentPhoto = studentPhoto;
	}
	/**
	 * Queries must use the property name stundentName as spelled here, while the column is
	 * STUDENTNAME.
	 */
	@Column(name = "STUDENTNAME", nullable = false, length = 100)
	public String getStundentName() {
		return stundentName;
	}
	public void setStundentName(String stundentName) {
		this.stundentName = stundentName;
	}
	@Column(name = "ROLLNUMBER", nullable = false, length = 100)
	public Integer getRollnumber() {
		return rollnumber;
	}
	public void setRollnumber(Integer rollnumber) {
		this.rollnumber = rollnumber;
	}
	@Column(name = "HALLTCKTNUMBER", nullable = false, length = 100)
	public Integer getHallTiketNo() {
		return hallTiketNo;
	}
	public void setHallTiketNo(Integer hallTiketNo) {
		this.hallTiketNo = hallTiketNo;
	}	
	/**
	 * Kept as free text, like dateOfJoin below; no format or range is checked before it is stored.
	 */
	@Column(name = "YEAROFPASSOUT", nullable = false)
	public String getYearOfPassOut() {
		return yearOfPassOut;
	}
	public void setYearOfPassOut(String yearOfPassOut) {
		this.yearOfPassOut = yearOfPassOut;
	}
	@Column(name = "DATEOFJOIN", nullable = false)
	public String getDateOfJoin() {
		return dateOfJoin;
	}
	public void setDateOfJoin(String dateOfJoin) {
		this.dateOfJoin = dateOfJoin;
	}
	@Lob
	@Column(name = "STUDENTINFOXML")
	public byte[] getStudentInfoXML() {
		return studentInfoXML;
	}
	public void setStudentInfoXML(byte[] studentInfoXML) {
		this.studentInfoXML = studentInfoXML;
	}
	@Column(name = "INSERTED", nullable = false, length = 26)
	public Timestamp getInserted() {
		return inserted;
	}
	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}
	@Column(name = "INSERTEDBY", length = 200)
	public String getInsertedby() {
		return insertedby;
	}
	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}
	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	public Timestamp getLastmodified() {
		return lastmodified;
	}
	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
	@Column(name = "LASTMODIFIEDBY", length = 200)
	public String getLastmodifiedby() {
		return lastmodifiedby;
	}
	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}
}

/*
 * Collects the optional criteria of a student list query: name, class, section, campus, roll
 * number, hall ticket number, pass-out year, and a join date or a join date range. Each value is
 * kept as given, and dates stay text.
 */
package com.dorvizo.theschool.common.dto;

/**
 * Search input of the student and former student lists; dates are MM/dd/yyyy text.
 */
public class StudentSearch {

	private String studentName;
	/**
	 * TSDateUtil.dateStringToDate parses such text strictly and yields null for text like
	 * 13/01/2020 that is no valid date.
	 */
	private String dateOfJoin;
	private String yearOfPassOut;
	/**
	 * From and to are separate fields, so either end of the range can be left null on its own; the
	 * class puts no order on them.
	 */
	private String fromDateOfJoin;
	private String toDateOfJoin;
	private String sectionOfClass;
	/**
	 * Integer, so an unset roll number stays null rather than 0.
	 */
	private Integer rollNumber;
	private String hallTiketNo;
	private String studentClass;
	private String campus;

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getDateOfJoin() {
		return dateOfJoin;
	}

	public void setDateOfJoin(String dateOfJoin) {
		this.dateOfJoin = dateOfJoin;
	}

	public String getYearOfPassOut() {
		return yearOfPassOut;
	}

	public void setYearOfPassOut(String yearOfPassOut) {
		this.yearOfPassOut = yearOfPassOut;
	}

	public String getFromDateOfJoin() {
		return fromDateOfJoin;
	}

	public void setFromDateOfJoin(String fromDateOfJoin) {
		this.fromDateOfJoin = fromDateOfJoin;
	}

	public String getToDateOfJoin() {
		return toDateOfJoin;
	}

	public void setToDateOfJoin(String toDateOfJoin) {
		this.toDateOfJoin = toDateOfJoin;
	}

	public String getSectionOfClass() {
		return sectionOfClass;
	}

	public void setSectionOfClass(String sectionOfClass) {
		this.sectionOfClass = sectionOfClass;
	}

	public Integer getRollNumber() {
		return rollNumber;
	}

	public void setRollNumber(Integer rollNumber) {
		this.rollNumber = rollNumber;
	}

	public String getHallTiketNo() {
		return hallTiketNo;
	}

	public void setHallTiketNo(String hallTiketNo) {
		this.hallTiketNo = hallTiketNo;
	}

	public String getStudentClass() {
		return studentClass;
	}

	public void setStudentClass(String studentClass) {
		this.studentClass = studentClass;
	}

	public String getCampus() {
		return campus;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}
}

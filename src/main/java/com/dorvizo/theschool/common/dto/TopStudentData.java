package com.dorvizo.theschool.common.dto;

/**
 * Search input of the top students: the student's name and its toppers group's id.
 */
public class TopStudentData {

	private String name;
	private Integer toppersGroupId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getToppersGroupId() {
		return toppersGroupId;
	}

	public void setToppersGroupId(Integer toppersGroupId) {
		this.toppersGroupId = toppersGroupId;
	}
}

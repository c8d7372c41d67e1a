/*
 * Holds an optional name and year for looking up toppers groups; year is an Integer, so it stays
 * null when not given.
 */
package com.dorvizo.theschool.common.dto;

/**
 * Search input of the toppers groups.
 */
public class ToppersGroupData {

	private String name;
	private Integer year;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}
}

/*
 * Holds the criteria of a gallery list query: four text fields that match EventGallery's name,
 * eventCategory, eventDesc and eventPlace, plus a cap on the number of results. Each field starts
 * as null, and the class only stores and returns what it is given.
 */
package com.dorvizo.theschool.common.dto;

/**
 * Search input of the gallery list.
 */
public class GallerySearch {

	private String name;
	private String eventCategory;
	private String eventDesc;
	private String eventPlace;
	/**
	 * Integer rather than int, so an unset cap stays null instead of becoming 0.
	 */
	private Integer maxResults;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	public String getEventPlace() {
		return eventPlace;
	}

	public void setEventPlace(String eventPlace) {
		this.eventPlace = eventPlace;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}
}

/*
 * Carries three optional text criteria for listing HomePageImage rows; every field is null until
 * set, and the accessors do no checks or trimming.
 */
package com.dorvizo.theschool.common.dto;

/**
 * Search input of the home page image list.
 */
public class HomePageImageSearch {

	private String imageName;
	/**
	 * The bean property name is descrption, so binders reach it through getDescrption and
	 * setDescrption.
	 */
	private String descrption;
	private String imageCategory;

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getDescrption() {
		return descrption;
	}

	public void setDescrption(String descrption) {
		this.descrption = descrption;
	}

	public String getImageCategory() {
		return imageCategory;
	}

	public void setImageCategory(String imageCategory) {
		this.imageCategory = imageCategory;
	}
}

package com.dorvizo.theschool.common.dto;

/**
 * Search input of the gallery image list.
 */
public class GalleryImageSearch {

	private Integer galleryId;

	public Integer getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(Integer galleryId) {
		this.galleryId = galleryId;
	}
}

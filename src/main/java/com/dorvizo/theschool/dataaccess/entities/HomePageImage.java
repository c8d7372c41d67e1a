/*
 * Maps a HOME_PAGE_IMAGE row through JPA: a generated id, an image name, a description, a
 * category, a unid text and a last-modified time. It has no insert-time column and no
 * associations.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;


@Entity
@Table(name = "HOME_PAGE_IMAGE")
public class HomePageImage extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "IMAGENAME")
	private String imageName;
	@Column(name = "DESCRIPTION")
	private String description;
	/**
	 * Free text; this mapping ties it to no enum or category table.
	 */
	@Column(name = "IMAGECATEGORY")
	private String imageCategory;
	/**
	 * Plain text column; no generation or uniqueness is declared for it.
	 */
	@Column(name = "UNID")
	private String unid;
	/**
	 * The entity's only timestamp; no annotation fills it, so it is null until set.
	 */
	@Column(name = "LASTMODIFIED")
	private Timestamp lastmodified;

	public HomePageImage() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageCategory() {
		return imageCategory;
	}

	public void setImageCategory(String imageCategory) {
		this.imageCategory = imageCategory;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public Timestamp getLastmodified() {
		return lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}
}

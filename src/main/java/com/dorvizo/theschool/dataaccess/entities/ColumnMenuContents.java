/*
 * Maps a COLUMN_MENU_CONTENTS row through JPA: a generated id, an active flag, a position, a
 * content type and the id of the content shown in that position. Because contentId is text and not
 * an association, JPA neither loads nor checks the row it refers to.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;


/**
 * An entry of the column menu. contentId is text, compared with the id's toString(). The order
 * property maps to ORDERNO, since ORDER is an SQL keyword.
 */
@Entity
@Table(name = "COLUMN_MENU_CONTENTS")
public class ColumnMenuContents extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * An Integer column rather than a boolean, so null is possible besides the stored flag values.
	 */
	@Column(name = "ACTIVE")
	private Integer active;
	@Column(name = "ORDERNO")
	private Integer order;
	/**
	 * Free text; this mapping fixes its values with no enum or check.
	 */
	@Column(name = "CONTENTTYPE")
	private String contentType;
	@Column(name = "CONTENTID")
	private String contentId;

	public ColumnMenuContents() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getActive() {
		return active;
	}

	public void setActive(Integer active) {
		this.active = active;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
}

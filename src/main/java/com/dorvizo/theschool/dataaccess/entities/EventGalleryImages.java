/*
 * Maps one image of an event gallery in EVENT_GALLERY_IMAGES: its name, an optional description, a
 * required UNID string and the owning EventGallery through EVENTID, with audit columns. Field
 * access is used, so the provider works on the fields and the accessors carry no mapping. The
 * gallery link is eager, so loading an image also loads its gallery.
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

@Entity
@Table(name = "EVENT_GALLERY_IMAGES")
public class EventGalleryImages implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@Column(name = "IMAGENAME", nullable = false, length = 100)
	private String imageName;

	/**
	 * No length is given, so the JPA default length of 255 applies to descriptions.
	 */
	@Column(name = "IMAGEDESC")
	private String description;

	/**
	 * Required and limited to 100 characters. Nothing in this class fills it in, so callers must
	 * set it before saving.
	 */
	@Column(name = "UNID", nullable = false, length = 100)
	private String unid;

	/**
	 * EVENTID has no nullable=false, so the mapping allows an image to be stored without a
	 * gallery.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "EVENTID")
	private EventGallery eventGallery;

	@Column(name = "INSERTED", nullable = false, length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", length = 200)
	private String insertedby;

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", length = 200)
	private String lastmodifiedby;

	public EventGalleryImages() {

	}

	/**
	 * Takes every column. Pass a null id for a new image so the AUTO strategy can assign one.
	 */
	public EventGalleryImages(Integer id, String imageName, String description, String unid, EventGallery eventGallery,
			Timestamp inserted, String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		this.id = id;
		this.imageName = imageName;
		this.description = description;
		this.unid = unid;
		this.eventGallery = eventGallery;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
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

	public EventGallery getEventGallery() {
		return eventGallery;
	}

	public void setEventGallery(EventGallery eventGallery) {
		this.eventGallery = eventGallery;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

}

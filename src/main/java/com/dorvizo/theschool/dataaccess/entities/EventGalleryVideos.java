/*
 * Maps one video of an event gallery in EVENT_GALLERY_VIDEOS: a required name and URL, an optional
 * description, a UNID string, the owning EventGallery through EVENTID, and audit columns. The @Id
 * annotation is on getId, so JPA uses property access. The provider reads and writes through the
 * getters and setters, and mapping annotations on those getters define the columns. The gallery
 * link is lazy, so it is loaded only when getEventGallery is used inside an open persistence
 * context.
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
@Table(name = "EVENT_GALLERY_VIDEOS")
public class EventGalleryVideos implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String videoName;
	private String url;
	private String description;

	private Timestamp inserted;
	private String insertedby;
	private Timestamp lastmodified;
	private String lastmodifiedby;
	private EventGallery eventGallery;

	@Column(name = "UNID", nullable = false, length = 100)
	private String unid;

	public EventGalleryVideos() {
	}

	/**
	 * Takes every column. Pass a null id for a new video, since the database assigns the key.
	 */
	public EventGalleryVideos(Integer id, String videoName, String url, String description, Timestamp inserted,
			String insertedby, Timestamp lastmodified, String lastmodifiedby, EventGallery eventGallery, String unid) {
		this.id = id;
		this.videoName = videoName;
		this.url = url;
		this.description = description;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
		this.eventGallery = eventGallery;
		this.unid = unid;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * No length is set, so the JPA default of 255 characters applies to stored URLs.
	 */
	@Column(name = "VIDEOURL", nullable = false)
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "VIDEONAME", nullable = false, length = 100)
	public String getVideoName() {
		return this.videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	@Column(name = "VIDEODESC")
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "INSERTED", nullable = false, length = 26)
	public Timestamp getInserted() {
		return this.inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	@Column(name = "INSERTEDBY", length = 200)
	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	@Column(name = "LASTMODIFIED", nullable = false, length = 26)
	public Timestamp getLastmodified() {
		return this.lastmodified;
	}

	public void setLastmodified(Timestamp lastmodified) {
		this.lastmodified = lastmodified;
	}

	@Column(name = "LASTMODIFIEDBY", length = 200)
	public String getLastmodifiedby() {
		return this.lastmodifiedby;
	}

	public void setLastmodifiedby(String lastmodifiedby) {
		this.lastmodifiedby = lastmodifiedby;
	}

	/**
	 * Lazy fetch: the provider may hand back a proxy and read the gallery row only when it is
	 * first used.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EVENTID")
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

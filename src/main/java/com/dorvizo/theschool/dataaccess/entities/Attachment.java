/*
 * Maps an ATTACHMENT row through JPA: a generated id, a file name, a unid text, an insert time and
 * the Content it belongs to. Loading an attachment also loads its Content and, through Content's
 * eager category, its ContentCategory.
 */
package com.dorvizo.theschool.dataaccess.entities;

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


/**
 * A file attached to a content. url holds the file name.
 */
@Entity
@Table(name = "ATTACHMENT")
public class Attachment extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "URL")
	private String url;
	/**
	 * Plain text column; no generation or uniqueness is declared for it here.
	 */
	@Column(name = "UNID")
	private String unid;
	/**
	 * No annotation fills it, so it stays null unless the caller sets it, for example with
	 * TSDateUtil.getCurrentDateInTimeStamp().
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;
	/**
	 * The CONTENTID column holds the Content's id, and EAGER fetch loads that Content with the
	 * attachment.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CONTENTID")
	private Content content;

	public Attachment() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}
}

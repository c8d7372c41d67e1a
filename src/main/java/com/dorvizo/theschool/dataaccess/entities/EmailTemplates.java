/*
 * Holds a named email template in EMAIL_TEMPLATES: a unique TEMPLATE_NAME, an optional
 * description, the required TEMPLATE_CONTENT and an int ACTIVE column, with audit columns. Field
 * access is in force because @Id is on a field, so the getter return types do not affect the
 * mapping. Unlike the other audited entities here, INSERTED and LASTMODIFIED may be null, while
 * INSERTEDBY and LASTMODIFIEDBY are required.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EMAIL_TEMPLATES")
public class EmailTemplates extends Generic {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive int, so an unsaved template reads as 0 rather than null until the
	 * provider assigns a generated key.
	 */
	@Id
	@Column(name = "TEMPLATE_ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private int templateId;

	/**
	 * Unique, so the database rejects a second template with the same name.
	 */
	@Column(name = "TEMPLATE_NAME", unique = true, nullable = false, length = 200)
	private String templateName;

	@Column(name = "TEMPLATE_DESC", length = 200)
	private String templateDesc;

	/**
	 * No length is given, so the JPA default of 255 characters applies unless the schema defines
	 * the column otherwise.
	 */
	@Column(name = "TEMPLATE_CONTENT", nullable = false)
	private String templateContent;

	@Column(name = "ACTIVE", nullable = false)
	private int active;

	@Column(name = "INSERTED", length = 26)
	private Timestamp inserted;

	@Column(name = "INSERTEDBY", nullable = false, length = 100)
	private String insertedby;

	@Column(name = "LASTMODIFIED", length = 26)
	private Timestamp lastmodified;

	@Column(name = "LASTMODIFIEDBY", nullable = false, length = 100)
	private String lastmodifiedby;

	/**
	 * JPA requires this constructor to create instances when it loads rows.
	 */
	public EmailTemplates() {

	}

	/**
	 * Leaves templateDesc, inserted and lastmodified null, which the mapping allows. The
	 * insertedby and lastmodifiedby arguments must be non-null for the template to be saved.
	 */
	public EmailTemplates(int templateId, String templateName, String templateContent, int active, String insertedby,
			String lastmodifiedby) {
		this.templateId = templateId;
		this.templateName = templateName;
		this.templateContent = templateContent;
		this.active = active;
		this.insertedby = insertedby;
		this.lastmodifiedby = lastmodifiedby;
	}

	public EmailTemplates(int templateId, String templateName, String templateDesc, String templateContent, int active,
			Timestamp inserted, String insertedby, Timestamp lastmodified, String lastmodifiedby) {
		this.templateId = templateId;
		this.templateName = templateName;
		this.templateDesc = templateDesc;
		this.templateContent = templateContent;
		this.active = active;
		this.inserted = inserted;
		this.insertedby = insertedby;
		this.lastmodified = lastmodified;
		this.lastmodifiedby = lastmodifiedby;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateDesc() {
		return templateDesc;
	}

	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}

	public String getTemplateContent() {
		return templateContent;
	}

	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	/**
	 * Declared to return Date even though the field is a Timestamp. The object returned is still
	 * that Timestamp, so a caller needing its nanoseconds must cast it.
	 */
	public Date getInserted() {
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

	/**
	 * Like getInserted, this returns the stored Timestamp typed as Date.
	 */
	public Date getLastmodified() {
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

}

/*
 * Read-only mapping of REFERENCE_DATA_VIEW: the Hibernate mutable=false flag means changes made to
 * a loaded instance are not written back. Annotations sit on the getters, so values arrive through
 * the setters. The two @Id getters make ID and NAME together the identifier. The flag columns here
 * are named without the underscores that REFERENCE_TMP uses.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@org.hibernate.annotations.Entity(mutable = false)
@Table(name = "REFERENCE_DATA_VIEW")
public class ReferenceDataView implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	
	private Integer id;	
	private String description;
	private String name;
	private String reftype;
	private int active;
	private int isEditable;
	private int isAddable;
	private int isInactiveable; 
	
	public ReferenceDataView()
	{
	}

	/**
	 * Fills only id and description; name and reftype stay null and the four flags stay 0.
	 */
	public ReferenceDataView(Integer id, String description) {
		super();
		this.id = id;
		this.description = description;
	}	

	/**
	 * Like the two-argument form, but also sets reftype. Name, which is half of the identifier, is
	 * still null.
	 */
	public ReferenceDataView(Integer id, String description, String reftype) {
		super();
		this.id = id;
		this.description = description;
		this.reftype = reftype;
	}
	public ReferenceDataView(Integer id, String description, String name,
			String reftype, int active, int isEditable, int isAddable,
			int isInactiveable) {
		super();
		this.id = id;
		this.description = description;
		this.name = name;
		this.reftype = reftype;
		this.active = active;
		this.isEditable = isEditable;
		this.isAddable = isAddable;
		this.isInactiveable = isInactiveable;
	}

	@Id
	@Column(name = "ID", nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Id
	@Column(name = "NAME", nullable = false)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "DESCRIPTION")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "REFTYPE", nullable = false)
	public String getReftype() {
		return reftype;
	}

	public void setReftype(String reftype) {
		this.reftype = reftype;
	}

	@Column(name = "ACTIVE", nullable = false)
	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}
	@Column(name = "ISEDITABLE", nullable = false)
	public int getIsEditable() {
		return isEditable;
	}
	@Column(name = "ISADDABLE", nullable = false)
	public int getIsAddable() {
		return isAddable;
	}
	@Column(name = "ISINACTIVEABLE", nullable = false)
	public int getIsInactiveable() {
		return isInactiveable;
	}

	/**
	 * These setters are how the provider fills the flag fields on load, even though the view is
	 * never updated.
	 */
	public void setIsEditable(int isEditable) {
		this.isEditable = isEditable;
	}

	public void setIsAddable(int isAddable) {
		this.isAddable = isAddable;
	}

	public void setIsInactiveable(int isInactiveable) {
		this.isInactiveable = isInactiveable;
	} 
	
}

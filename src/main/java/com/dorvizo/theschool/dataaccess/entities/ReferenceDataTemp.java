/*
 * Maps rows of REFERENCE_TMP, with annotations on the fields, so the provider reads and writes the
 * fields directly rather than through the accessors. Each row carries a reference type, a value, a
 * description and four int flags stored in not-null columns. The provider picks how ID is
 * generated.
 */
package com.dorvizo.theschool.dataaccess.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "REFERENCE_TMP")
public class ReferenceDataTemp implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(name = "ID", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	
	@Column(name = "IDVALUE")
	private String idVal;
	
	@Column(name = "DESCRIPTION")
	private String description;
	
	/**
	 * Unlike the flags, reftype starts null, so it must be set before saving or the not-null rule
	 * on REFTYPE rejects the row.
	 */
	@Column(name = "REFTYPE", nullable = false)
	private String reftype;
	
	/**
	 * Plain int fields default to 0. A row built with the empty constructor and saved without
	 * setting the flags therefore stores 0 in all four columns rather than failing the not-null
	 * rule.
	 */
	@Column(name = "ACTIVE", nullable = false)
	private int active;

	@Column(name = "IS_EDITABLE", nullable = false)
	private int isEditable;

	@Column(name = "IS_ADDABLE", nullable = false)
	private int isAddable;

	@Column(name = "IS_INACTIVEABLE", nullable = false)
	private int isInactiveable; 
	
	/**
	 * Takes every column, including id. The accessors below only get and set fields and hold no
	 * rule of their own.
	 */
	public ReferenceDataTemp(Integer id, String idVal, String description,
			String reftype, int active, int isEditable, int isAddable,
			int isInactiveable) {
		super();
		this.id = id;
		this.idVal = idVal;
		this.description = description;
		this.reftype = reftype;
		this.active = active;
		this.isEditable = isEditable;
		this.isAddable = isAddable;
		this.isInactiveable = isInactiveable;
	}
	public ReferenceDataTemp()
	{
		
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getIdVal() {
		return idVal;
	}

	public void setIdVal(String idVal) {
		this.idVal = idVal;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReftype() {
		return reftype;
	}

	public void setReftype(String reftype) {
		this.reftype = reftype;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public int getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(int isEditable) {
		this.isEditable = isEditable;
	}

	public int getIsAddable() {
		return isAddable;
	}

	public void setIsAddable(int isAddable) {
		this.isAddable = isAddable;
	}

	public int getIsInactiveable() {
		return isInactiveable;
	}

	public void setIsInactiveable(int isInactiveable) {
		this.isInactiveable = isInactiveable;
	}
}

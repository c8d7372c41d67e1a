/*
 * Maps one key and value pair of the ADMIN_PROPERTIES table through JPA, with a database-generated
 * id; both key and value are plain text.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ADMIN_PROPERTIES")
public class AdminProperties extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * The Java property key maps to column PROPERTYKEY and value to PROPERTYVALUE, so native SQL
	 * has to use the column names, not the property names.
	 */
	@Column(name = "PROPERTYKEY")
	private String key;
	@Column(name = "PROPERTYVALUE")
	private String value;

	public AdminProperties() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

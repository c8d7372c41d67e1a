/*
 * Maps one row of the ADDRESS table through JPA: an id the database generates and one line of
 * address text.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ADDRESS")
public class Address extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * IDENTITY generation leaves id null on a new object until the row is inserted and the
	 * database supplies the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "ADDRESSLINE")
	private String addressLine;

	public Address() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAddressLine() {
		return addressLine;
	}

	public void setAddressLine(String addressLine) {
		this.addressLine = addressLine;
	}
}

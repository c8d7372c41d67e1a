/*
 * Maps a row of the PARENT table to a JPA entity with a name and an unid string; the accessors
 * keep no rules, so any field may be null.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PARENT")
public class Parent extends Generic {

	private static final long serialVersionUID = 1L;
	/**
	 * The key stays null until the insert, when the database's identity column supplies it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "UNID")
	private String unid;

	public Parent() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}
}

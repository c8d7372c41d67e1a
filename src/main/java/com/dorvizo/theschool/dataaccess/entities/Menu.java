/*
 * Maps a MENU row through JPA: a generated id, a name, a url and the id of a parent menu. Because
 * no association links menus, child menus can only be found by querying on parentId.
 * MenuAttachment rows point here through MENUID.
 */
package com.dorvizo.theschool.dataaccess.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;


/**
 * A menu entry. parentId is a plain column holding the parent menu's id, not an association.
 */
@Entity
@Table(name = "MENU")
public class Menu extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "URL")
	private String url;
	/**
	 * Integer, so a menu with no parent can store null; JPA does not check that the id names an
	 * existing menu.
	 */
	@Column(name = "PARENTID")
	private Integer parentId;

	public Menu() {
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}

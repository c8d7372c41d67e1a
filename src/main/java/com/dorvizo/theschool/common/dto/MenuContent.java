/*
 * A plain holder for one menu entry's id, name, url and type, filled and read through its
 * accessors; nothing is checked or derived.
 */
package com.dorvizo.theschool.common.dto;

/**
 * One content entry of the menu.
 */
public class MenuContent {

	/**
	 * Integer, so an entry without an id keeps null.
	 */
	private Integer id;
	private String name;
	private String url;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

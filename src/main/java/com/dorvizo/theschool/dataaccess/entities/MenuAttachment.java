/*
 * Maps a MENU_ATTACHMENT row through JPA: a generated id, a file name, an insert time and the Menu
 * it belongs to through MENUID. Loading it also loads that Menu, but not the Menu's parent, which
 * is a plain id.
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
 * A file attached to a menu. url holds the file name.
 */
@Entity
@Table(name = "MENU_ATTACHMENT")
public class MenuAttachment extends Generic {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(name = "URL")
	private String url;
	/**
	 * No annotation fills it, so it stays null unless it is set before saving.
	 */
	@Column(name = "INSERTED")
	private Timestamp inserted;
	/**
	 * EAGER, so getMenu() returns a loaded Menu even after the session closes.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "MENUID")
	private Menu menu;

	public MenuAttachment() {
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

	public Timestamp getInserted() {
		return inserted;
	}

	public void setInserted(Timestamp inserted) {
		this.inserted = inserted;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}
}

/*
 * Saves three menus and three menu attachments through the menu DAO. The tests check listing
 * order, url lookup, and attachment lookups by id, url and menu, then an update and deletes. A
 * second test shows that a zero or null key drops the filter rather than matching nothing.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Menu;
import com.dorvizo.theschool.dataaccess.entities.MenuAttachment;

import org.junit.Before;
import org.junit.Test;

public class MenuDAOImplTest extends DAOTestSupport {

	private MenuDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new MenuDAOImpl());
	}

	@Test
	public void menusAndTheirAttachmentsAreSavedFoundUpdatedAndDeleted() throws DataException {
		Menu about = menu("About", "about", 2);
		Menu home = menu("Home", "home", 0);
		Menu history = menu("History", "history", 1);
		MenuAttachment brochure = attachment("brochure.pdf", about, "2012-01-01");
		MenuAttachment map = attachment("map.pdf", home, "2012-01-02");
		MenuAttachment plan = attachment("plan.pdf", about, "2012-01-03");
		flushAndClear();

		// Menus come back by ascending parent id: home 0, history 1, about 2.
		assertEquals(ids(home, history, about), ids(dao.getAllMenus()));
		assertEquals("Home", dao.getById(home.getId()).getName());
		// Url lookup ignores case, and an unknown url gives null.
		assertEquals(about.getId(), dao.getByUrl("ABOUT").getId());
		assertNull(dao.getByUrl("contact"));
		assertEquals("map.pdf", dao.getMenuAttachmentById(map.getId()).getUrl());
		// Attachments are listed newest inserted first: plan (3 January), map (2 January),
		// brochure (1 January).
		assertEquals(ids(plan, map, brochure), ids(dao.getAllMenuAttachments()));
		assertEquals(brochure.getId(), dao.getMenuAttachmentByUrl("brochure.pdf").getId());
		// Only about's two attachments are returned, newest first.
		assertEquals(ids(plan, brochure), ids(dao.getMenuAttachmentsByMenuId(about.getId())));

		flushAndClear();
		history.setName("Our history");
		dao.update(history);
		// Map belongs to home, and it is deleted and flushed before home itself. Both are the
		// originally saved objects, not reloaded ones.
		dao.deleteMenuAttachment(map);
		flushAndClear();
		dao.delete(home);
		flushAndClear();
		assertEquals("Our history", dao.getById(history.getId()).getName());
		assertNull(dao.getMenuAttachmentById(map.getId()));
		assertNull(dao.getById(home.getId()));
		// Deleting home leaves history and about, still in parent order.
		assertEquals(ids(history, about), ids(dao.getAllMenus()));
	}

	@Test
	public void aZeroOrMissingKeyAddsNoCondition() throws DataException {
		Menu home = menu("Home", "home", 0);
		MenuAttachment map = attachment("map.pdf", home, "2012-01-02");
		MenuAttachment loose = attachment("loose.pdf", null, "2012-01-03");
		flushAndClear();

		// Menu id 0 lists attachments of every menu, including the one saved with no menu.
		assertEquals(ids(loose, map), ids(dao.getMenuAttachmentsByMenuId(0)));
		// Id 0 still returns an attachment rather than null, since the id condition is dropped.
		assertNotNull(dao.getMenuAttachmentById(0));
		// A null url drops the url condition and finds the only menu, home.
		assertEquals(home.getId(), dao.getByUrl(null).getId());
	}

	/**
	 * Saves a menu through the DAO under test and returns it for its id.
	 */
	private Menu menu(String name, String url, int parentId) throws DataException {
		Menu menu = new Menu();
		menu.setName(name);
		menu.setUrl(url);
		menu.setParentId(parentId);
		dao.save(menu);
		return menu;
	}

	/**
	 * Saves a menu attachment through the DAO. The menu may be null, as in the loose attachment.
	 */
	private MenuAttachment attachment(String url, Menu menu, String time) throws DataException {
		MenuAttachment attachment = new MenuAttachment();
		attachment.setUrl(url);
		attachment.setInserted(ts(time));
		attachment.setMenu(menu);
		dao.saveMenuAttachment(attachment);
		return attachment;
	}
}

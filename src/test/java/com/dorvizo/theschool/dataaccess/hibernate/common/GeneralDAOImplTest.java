/*
 * Saves galleries, topper groups, book categories and menus directly through the Hibernate
 * session. It then checks the general DAO. getYearsList picks a table from a one-letter type code
 * and returns that table's distinct years, newest first. getMenuList orders menus by parent id. An
 * unknown or null type code must raise a DataException.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.BookCategory;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.Menu;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.Arrays;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;

public class GeneralDAOImplTest extends DAOTestSupport {

	private GeneralDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new GeneralDAOImpl());
	}

	@Test
	public void yearsOfEachKindAreDistinctNewestFirstAndMenusComeByParent() throws DataException {
		Session session = session();
		// 2014 is saved twice so the result shows duplicates collapsing.
		for (int year : new int[] { 2012, 2014, 2014 }) {
			EventGallery gallery = new EventGallery();
			gallery.setName("gallery " + year);
			gallery.setYear(year);
			session.save(gallery);
		}
		for (int year : new int[] { 2010, 2011 }) {
			ToppersGroup group = new ToppersGroup();
			group.setName("toppers " + year);
			group.setYear(year);
			session.save(group);
		}
		for (int year : new int[] { 2013, 2013 }) {
			BookCategory category = new BookCategory();
			category.setName("books " + year);
			category.setYear(year);
			session.save(category);
		}
		Menu about = menu(session, "about", 3);
		Menu home = menu(session, "home", 0);
		Menu news = menu(session, "news", 1);
		flushAndClear();

		// "g" reads gallery years, "T" topper years and "b" book-category years. The upper-case
		// "T" is accepted, and repeated years appear once.
		assertEquals(Arrays.asList(2014, 2012), dao.getYearsList("g"));
		assertEquals(Arrays.asList(2011, 2010), dao.getYearsList("T"));
		assertEquals(Arrays.asList(2013), dao.getYearsList("b"));
		// Menus come back by ascending parent id: home 0, news 1, about 3.
		assertEquals(ids(home, news, about), ids(dao.getMenuList()));
	}

	@Test
	public void anUnknownOrMissingYearListTypeIsADataException() {
		for (String type : new String[] { "x", null }) {
			try {
				dao.getYearsList(type);
				fail("type " + type + " names no table");
			} catch (DataException e) {
				// An unknown code and a null code both give this key.
				assertEquals("section.unknown.other", e.getMessageKey());
			}
		}
	}

	/**
	 * Saves a menu straight through the session, not through the DAO under test.
	 */
	private static Menu menu(Session session, String url, int parentId) {
		Menu menu = new Menu();
		menu.setUrl(url);
		menu.setParentId(parentId);
		session.save(menu);
		return menu;
	}
}

/*
 * Checks the column menu DAO against a real session. Entries are saved through a local helper, and
 * flushAndClear runs before each batch of reads. The first test checks the active and full lists,
 * the id and id-and-type lookups, and the highest order value, both before and after one update
 * and one delete. The second test checks the empty table and a null id.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.ColumnMenuContents;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

public class ColumnMenuContentsDAOImplTest extends DAOTestSupport {

	private ColumnMenuContentsDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ColumnMenuContentsDAOImpl());
	}

	@Test
	public void entriesAreSavedFoundUpdatedAndDeleted() throws DataException {
		ColumnMenuContents news = entry(1, 2, "content", "7");
		ColumnMenuContents book = entry(0, 5, "book", "7");
		ColumnMenuContents notice = entry(1, 1, "notification", "9");
		flushAndClear();

		// Only the two rows saved with active 1 should come back. They are compared as sets, so
		// their order does not matter here.
		assertEquals(new HashSet<Object>(ids(news, notice)), new HashSet<Object>(ids(dao.getActiveColumnMenuContents())));
		// The full list is in ascending order value: notice (1), news (2), book (5).
		assertEquals(ids(notice, news, book), ids(dao.getAllColumnMenuContents()));
		assertEquals("book", dao.getById(book.getId()).getContentType());
		// The type match ignores case, so "BOOK" finds the row saved as "book". The number 7
		// matches rows whose content id is the string "7".
		assertEquals(book.getId(), dao.getByIdAndType(7, "BOOK").getId());
		assertEquals(news.getId(), dao.getByIdAndType(7, "content").getId());
		// Id 9 belongs only to the notification row, so a book lookup there returns null rather
		// than failing.
		assertNull(dao.getByIdAndType(9, "book"));
		// The last order is the highest order saved among 2, 5 and 1.
		assertEquals(Integer.valueOf(5), dao.getLastOrder());

		flushAndClear();
		// Book moves from order 5 to 0 and notice (order 1) is deleted. The list then becomes book
		// (0), news (2), and the last order drops to 2.
		book.setOrder(0);
		dao.update(book);
		dao.delete(dao.getById(notice.getId()));
		flushAndClear();
		assertEquals(ids(book, news), ids(dao.getAllColumnMenuContents()));
		assertEquals(Integer.valueOf(2), dao.getLastOrder());
	}

	@Test
	public void noEntryGivesOrderZeroAndAMissingIdFailsWithItsKey() throws DataException {
		// With no rows the last order is 0, not null.
		assertEquals(Integer.valueOf(0), dao.getLastOrder());
		try {
			dao.getByIdAndType(null, "content");
			fail("a null id must fail");
		} catch (DataException e) {
			// A null id fails with a DataException carrying this message key.
			assertEquals("section.unknown.other", e.getMessageKey());
		}
	}

	/**
	 * Saves one entry through the DAO under test and returns it, so the caller can read its id.
	 */
	private ColumnMenuContents entry(int active, int order, String type, String contentId) throws DataException {
		ColumnMenuContents entry = new ColumnMenuContents();
		entry.setActive(active);
		entry.setOrder(order);
		entry.setContentType(type);
		entry.setContentId(contentId);
		dao.save(entry);
		return entry;
	}
}

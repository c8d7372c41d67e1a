/*
 * Drives BookDAOImpl through books and book categories: saving, lookups by id, url and category,
 * ordered lists, the category-taken check, updates of detached rows, and deletes. Lists are
 * compared in order through ids, so the expected ordering of each finder is part of what is
 * tested.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Book;
import com.dorvizo.theschool.dataaccess.entities.BookCategory;

import org.junit.Before;
import org.junit.Test;

public class BookDAOImplTest extends DAOTestSupport {

	private BookDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new BookDAOImpl());
	}

	@Test
	public void booksAndCategoriesAreSavedFoundUpdatedAndDeleted() throws DataException {
		BookCategory maths = category("Mathematics", "maths", "2012-01-01");
		BookCategory science = category("Science", "science", "2012-01-02");
		Book algebra = book("Algebra", "algebra.pdf", maths, "2012-02-01");
		Book geometry = book("Geometry", "geometry.pdf", maths, "2012-02-02");
		Book physics = book("Physics", "physics.pdf", science, "2012-02-03");
		flushAndClear();

		assertEquals("Algebra", dao.getBookById(algebra.getId()).getName());
		assertEquals(physics.getId(), dao.getBookByUrl("physics.pdf").getId());
		// Books come back in the reverse of their save order, which is also newest inserted time
		// first.
		assertEquals(ids(physics, geometry, algebra), ids(dao.getAllBooks()));
		assertEquals(ids(geometry, algebra), ids(dao.getBooksByCategoryId(maths.getId())));
		assertEquals(ids(physics), ids(dao.getBooksByCategoryUrl("science")));
		// Both the category url and the book url are matched ignoring case; a book url under
		// another category gives null.
		assertEquals(geometry.getId(), dao.getByCategoryAndBookName("MATHS", "Geometry.pdf").getId());
		assertNull(dao.getByCategoryAndBookName("science", "geometry.pdf"));
		assertEquals(algebra.getId(), dao.getByCategoryIdAndBookName(maths.getId(), "ALGEBRA.pdf").getId());
		assertNull(dao.getByCategoryIdAndBookName(science.getId(), "algebra.pdf"));
		assertEquals("Science", dao.findCategoryById(science.getId()).getName());
		assertEquals(maths.getId(), dao.findCategoryByUrl("Maths").getId());
		assertEquals(ids(science, maths), ids(dao.listAllBookCategories()));
		assertEquals(ids(science, maths), ids(dao.getAllActiveCategories()));
		// The check is true when a category with that url already exists: "science" is taken and
		// "history" is not.
		assertTrue(dao.isCategoryNameAvailable("science"));
		assertFalse(dao.isCategoryNameAvailable("history"));

		flushAndClear();
		science.setName("Sciences");
		// science was detached by the clear above, so the update writes a detached object.
		dao.UpdateCategory(science);
		dao.deleteBook(physics.getId());
		flushAndClear();
		assertEquals("Sciences", dao.findCategoryById(science.getId()).getName());
		assertNull(dao.getBookById(physics.getId()));
		assertEquals(ids(geometry, algebra), ids(dao.getAllBooks()));
		// The category is loaded again first, and by now its only book, physics, is gone.
		dao.deleteCategory(dao.findCategoryById(science.getId()));
		flushAndClear();
		assertNull(dao.findCategoryById(science.getId()));
	}

	@Test
	public void deleteBookWithoutAnIdDeletesNoBookAndTheTakenCheckIsByUrl() throws DataException {
		BookCategory maths = category("Mathematics", "maths", "2012-01-01");
		Book algebra = book("Algebra", "algebra.pdf", maths, "2012-02-01");
		flushAndClear();

		// null, zero and an id with no row each delete nothing and throw nothing, leaving algebra
		// in place.
		for (Integer id : new Integer[] { null, 0, algebra.getId() + 1 }) {
			dao.deleteBook(id);
		}
		flushAndClear();
		assertEquals(ids(algebra), ids(dao.getAllBooks()));
		// The name "Mathematics" reports false while the url "MATHS" reports true, so the check
		// compares urls and ignores case.
		assertTrue(dao.isCategoryNameAvailable("MATHS"));
		assertFalse(dao.isCategoryNameAvailable("Mathematics"));
	}

	private BookCategory category(String name, String url, String time) throws DataException {
		BookCategory category = new BookCategory();
		category.setName(name);
		category.setUrl(url);
		category.setYear(2012);
		// Categories and books get increasing dates in save order, so time order and id order
		// agree.
		category.setInserted(ts(time));
		category.setLastmodified(ts(time));
		dao.saveCategory(category);
		return category;
	}

	private Book book(String name, String url, BookCategory category, String time) throws DataException {
		Book book = new Book();
		book.setName(name);
		book.setUrl(url);
		book.setInserted(ts(time));
		book.setCategory(category);
		dao.saveBook(book);
		return book;
	}
}

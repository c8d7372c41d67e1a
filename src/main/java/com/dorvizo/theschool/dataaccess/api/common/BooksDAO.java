/*
 * Declares storage operations for books and their categories, each able to throw DataException.
 * Books can be looked up by numeric id, by URL string, or by a category given either as an id or
 * as a URL, and a paired category-plus-book lookup exists in both forms. Categories have their own
 * find, update, save, delete and list calls, plus a check on whether a category URL is available
 * and a list of active categories.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Book;
import com.dorvizo.theschool.dataaccess.entities.BookCategory;

import java.util.List;

public interface BooksDAO {
	public Book getBookById(Integer id) throws DataException;
	public List<Book> getAllBooks() throws DataException;
	public void deleteBook(Integer bookId) throws DataException;
	public void saveBook(Book book) throws DataException;
	public Book getBookByUrl(String bookUrl) throws DataException;
	public List<Book> getBooksByCategoryId(Integer categoryId) throws DataException;
	public List<Book> getBooksByCategoryUrl(String categoryUrl) throws DataException;
	public Book getByCategoryAndBookName(String categoryUrl, String bookUrl) throws DataException;
	public Book getByCategoryIdAndBookName(Integer categoryId, String bookUrl) throws DataException;
	public BookCategory findCategoryById(Integer id) throws DataException;
	public void UpdateCategory(BookCategory category) throws DataException;
	public void saveCategory(BookCategory category) throws DataException;
	public void deleteCategory(BookCategory category) throws DataException;
	public BookCategory findCategoryByUrl(String categoryUrl) throws DataException;
	public List<BookCategory> listAllBookCategories() throws DataException;
	public boolean isCategoryNameAvailable(String categoryUrl) throws DataException;
	public List<BookCategory> getAllActiveCategories() throws DataException;
}

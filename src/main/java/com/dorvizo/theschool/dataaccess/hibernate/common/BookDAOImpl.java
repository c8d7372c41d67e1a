/*
 * Hibernate data access for books and book categories. Queries are built as DetachedCriteria and
 * run through HibernateTemplate. Single-result lookups return the first row or null, and list
 * methods order by inserted, newest first. Most lookups wrap failures in a logged DataException.
 * The category writes, the book save and delete, and isCategoryNameAvailable do not catch
 * anything, so their errors reach the caller as the exceptions Spring or Hibernate throw. Whenever
 * DAOUtils rejects a lookup argument, its restriction is skipped and the query runs over the whole
 * table.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.BooksDAO;
import com.dorvizo.theschool.dataaccess.entities.Book;
import com.dorvizo.theschool.dataaccess.entities.BookCategory;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BookDAOImpl extends HibernateDaoSupport implements BooksDAO {

	private static final Logger logger = Logger.getLogger(BookDAOImpl.class.getName());
	
	@Override
	public BookCategory findCategoryById(Integer id) throws DataException {
		logger.debug("Executing method findById in BookDAOImpl");
		try {
			// get returns null when no category has this id.
			return getHibernateTemplate().get(BookCategory.class, id);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@Override
	public void UpdateCategory(BookCategory cat) throws DataException {
		// Unlike the lookups, this and the next two write methods catch nothing, so a failure
		// reaches the caller as Spring's DataAccessException rather than DataException.
		getHibernateTemplate().update(cat);		
	}

	@Override
	public void saveCategory(BookCategory cat) throws DataException {
		getHibernateTemplate().saveOrUpdate(cat);
	}

	@Override
	public void deleteCategory(BookCategory cat)throws DataException {
		getHibernateTemplate().delete(cat);
	}

	@Override
	public BookCategory findCategoryByUrl(String categoryUrl) throws DataException {
		List<BookCategory> catList = new ArrayList<>();
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(BookCategory.class);
			// When categoryUrl is rejected, no restriction is added and the most recently modified
			// category overall is returned.
			if(DAOUtils.isValidSearchFieldSelection(categoryUrl)){
				// Case-insensitive equality, so a "%" or "_" in categoryUrl is a plain character.
				criteria.add(Restrictions.eq("url",categoryUrl).ignoreCase());
			}
			criteria.addOrder(Order.desc("lastmodified"));
			catList = getHibernateTemplate().findByCriteria(criteria);
			if(catList == null || catList.size() == 0)
				return null;
			else
				return catList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<BookCategory> listAllBookCategories() throws DataException {
		List<BookCategory> catList;
        try{
        	DetachedCriteria criteria = DetachedCriteria.forClass(BookCategory.class);
        	criteria.addOrder(Order.desc("inserted"));
        	catList = getHibernateTemplate().findByCriteria(criteria);
			return catList;
        }catch (DataAccessException e){
        	DataException dataExp = new DataException("user.unknown.dataaccess",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
        }catch(Exception e){
        	DataException dataExp = new DataException("user.unknown.dberror",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
        }
	}

	@Override
	public boolean isCategoryNameAvailable(String name) throws DataException {
		// This runs on the Session from getSession(), not through HibernateTemplate, and has no
		// try/catch. Any Hibernate failure therefore propagates unwrapped. The name argument is
		// compared with the url property.
		Criteria criteria = this.getSession().createCriteria(BookCategory.class);
		criteria.add(Restrictions.eq("url", name).ignoreCase());
		criteria.setProjection(Projections.rowCount());
		// rowCount comes back as a Long. The result is true when at least one category already has
		// this url, ignoring case.
		Long rowCount = (Long) criteria.uniqueResult();
		return rowCount > 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<BookCategory> getAllActiveCategories() throws DataException {
		try {
			// There is no status restriction, so every category is returned, newest inserted
			// first.
			DetachedCriteria criteria = DetachedCriteria.forClass(BookCategory.class);
			criteria.addOrder(Order.desc("inserted"));
			List<BookCategory> catList =  getHibernateTemplate().findByCriteria(criteria);
			return catList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Book getBookById(Integer id) throws DataException {
		try{
			DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			// If the id is rejected, no restriction is added and the first book of an unordered
			// list of all books is returned.
			if(DAOUtils.isValidSearchFieldSelection(id)){
				criteria.add(Restrictions.like("id",id));
			}
			List<Book> bookList = getHibernateTemplate().findByCriteria(criteria);
			// findByCriteria is assumed to return a list, never null, before size() is called.
			if(bookList.size() == 0)
				return null;
			else
				return bookList.get(0);
		}catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Book getBookByUrl(String url) throws DataException {
		try{
			DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			if(DAOUtils.isValidSearchFieldSelection(url)){
				// Unlike the category url lookups, this match is case-sensitive.
				criteria.add(Restrictions.eq("url",url));
			}
			List<Book> bookList = getHibernateTemplate().findByCriteria(criteria);
			if(bookList.size() == 0)
				return null;
			else
				return bookList.get(0);
		}catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Book> getAllBooks() throws DataException {
		try{
			DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			// Every book, newest inserted first.
			criteria.addOrder(Order.desc("inserted"));
			List<Book> bookList = getHibernateTemplate().findByCriteria(criteria);
			return bookList;
		}catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@Override
	public void deleteBook(Integer id) throws DataException {
		// The book is loaded first because delete takes an entity, not an id. An id that matches no
		// book deletes nothing.
		Book book = DAOUtils.isValidSearchFieldSelection(id) ? getHibernateTemplate().get(Book.class, id) : null;
		if (book != null) {
			getHibernateTemplate().delete(book);
		}
	}

	@Override
	public void saveBook(Book book) throws DataException {
		// saveOrUpdate inserts a new book or updates an existing one, depending on whether it has
		// an identifier.
		getHibernateTemplate().saveOrUpdate(book);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Book> getBooksByCategoryId(Integer catId) throws DataException {
		List<Book> bookList;
        try {
        	DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			if(DAOUtils.isValidSearchFieldSelection(catId)){
				// createAlias makes an inner join, so books without a category are left out
				// whenever the filter applies.
				criteria.createAlias("category", "cat")
				.add(Restrictions.eq("cat.id",catId));
			}
			// Without a valid catId, all books are listed, newest inserted first.
			criteria.addOrder(Order.desc("inserted"));
			
			bookList = getHibernateTemplate().findByCriteria(criteria);
			return bookList;
        } catch (DataAccessException e) {
        	DataException dataExp= new DataException("user.unknown.dataaccess",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
        } catch(Exception e){
        	DataException dataExp = new DataException("user.unknown.dberror",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp; 
        }
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Book> getBooksByCategoryUrl(String caturl) throws DataException {
		List<Book> bookList;
        try {
        	DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			if(DAOUtils.isValidSearchFieldSelection(caturl)){
				// Here the category url is matched case-sensitively, whereas
				// getByCategoryAndBookName ignores case.
				criteria.createAlias("category", "cat")
				.add(Restrictions.eq("cat.url",caturl));
			}
			criteria.addOrder(Order.desc("inserted"));
			
			bookList = getHibernateTemplate().findByCriteria(criteria);
			return bookList;
        } catch (DataAccessException e) {
        	DataException dataExp= new DataException("user.unknown.dataaccess",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
        } catch(Exception e){
        	DataException dataExp = new DataException("user.unknown.dberror",e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp; 
        }
	}

	@SuppressWarnings("unchecked")
	@Override
	public Book getByCategoryAndBookName(String cat, String url) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			// Both arguments must pass. If either is rejected, neither restriction is added and
			// the first book of the whole table is returned. With both valid, for example
			// "science" and "atoms", the book must have url "atoms" in a category with url
			// "science", case ignored.
			if(DAOUtils.isValidSearchFieldSelection(cat) && DAOUtils.isValidSearchFieldSelection(url)){
				criteria.createAlias("category", "cat")
				.add(Restrictions.and(Restrictions.eq("cat.url",cat).ignoreCase()
						, Restrictions.eq("url",url).ignoreCase()));
			}
			
			List<Book> bookList = (List<Book>) getHibernateTemplate().findByCriteria(criteria);
			if(bookList.size() == 0)
				return null;
			else
				return bookList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Book getByCategoryIdAndBookName(Integer catId, String url) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Book.class);
			// The category is matched by exact id, and the book url ignores case. If either
			// argument is rejected, no restriction applies at all.
			if(DAOUtils.isValidSearchFieldSelection(catId) && DAOUtils.isValidSearchFieldSelection(url)){
				criteria.createAlias("category", "cat")
				.add(Restrictions.and(Restrictions.eq("cat.id",catId)
									, Restrictions.eq("url",url).ignoreCase()));
			}
			List<Book> bookList = (List<Book>) getHibernateTemplate().findByCriteria(criteria);
			if(bookList.size() == 0)
				return null;
			else
				return bookList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
}

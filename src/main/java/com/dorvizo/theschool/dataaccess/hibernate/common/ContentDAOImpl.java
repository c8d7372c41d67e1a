/*
 * Implements the content data access operations on Hibernate through Spring's HibernateDaoSupport,
 * covering three mapped entities: Content, ContentCategory and Attachment. Most read methods build
 * a DetachedCriteria and add a restriction only when a DAOUtils check accepts the argument. They
 * then run the criteria through the HibernateTemplate, and single-result finders return the first
 * row or null. Most read methods log a failure and rethrow it as a DataException with a message
 * key, while the save, update and delete methods let exceptions pass through unwrapped.
 * getContentListForMenu builds on getActiveContentsForMenu and turns its entities into MenuContent
 * objects.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.dto.MenuContent;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.api.common.ContentDAO;
import com.dorvizo.theschool.dataaccess.entities.Attachment;
import com.dorvizo.theschool.dataaccess.entities.Content;
import com.dorvizo.theschool.dataaccess.entities.ContentCategory;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Holds no state beyond the logger; the session factory and template come from the
 * HibernateDaoSupport base, which has to be configured before any method runs.
 */
public class ContentDAOImpl extends HibernateDaoSupport implements ContentDAO {
	
	
	/**
	 * Shared by every method to log each wrapped failure, with the original exception, before the
	 * DataException is rethrown.
	 */
	private static final Logger logger = Logger.getLogger(ContentDAOImpl.class.getName());
	
	/**
	 * Returns active contents newest first, limited to size rows when size passes the DAOUtils
	 * check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Content> getActiveContents(Integer size) throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			// search for entries that have not been deleted only.
			criteria.add(Restrictions.like("active", 1));

			// Descending insert time puts the newest rows first, so the row cap keeps the most
			// recent contents rather than an arbitrary subset.
			criteria.addOrder(Order.desc("inserted"));

			HibernateTemplate template = getHibernateTemplate();

			// Caps the result at size rows; a null or 0 size returns every active content.
			int maxResults = 0;
			if (DAOUtils.isValidSearchFieldSelection(size))
				maxResults = size;

			// Rows start at offset 0; for a size of 5, the template returns the five most recently
			// inserted active contents.
			List<Content> contentList = (List<Content>) template.findByCriteria(criteria, 0, maxResults);
			

			return contentList;
		} catch (DataAccessException e) {
			// Spring's template translates Hibernate errors into DataAccessException, and these
			// get the key section.unknown.dataaccess. Anything else, such as a ClassCastException,
			// gets section.unknown.other. Only the key and the message text go into the
			// DataException, while the logger receives the full original exception.
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Same query as getActiveContents but with a fixed cap of ten rows; getContentListForMenu
	 * builds its menu entries from this result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Content> getActiveContentsForMenu() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			// search for entries that have not been deleted only.
			criteria.add(Restrictions.like("active", 1));

			criteria.addOrder(Order.desc("inserted"));

			HibernateTemplate template = getHibernateTemplate();

			// The ten newest active contents.
			List<Content> contentList = (List<Content>) template.findByCriteria(criteria, 0, 10);

			return contentList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	


	/**
	 * Returns one Object[] per active content that has a category, newest first, instead of full
	 * entities.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getAllContents() throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			// search for entries that have not been deleted only.
			criteria.add(Restrictions.like("active", 1));
			// The alias is an inner join, so contents with no category are left out; the
			// properties prefixed with cat below read from the joined category.
			criteria.createAlias("category", "cat");

			// Row layout follows the add order: index 0 id, 1 name, 2 url, 3 title, 4 category id,
			// 5 category name, 6 category url, 7 inserted. Callers that read by position break if
			// this order changes.
			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id"));
			proList.add(Projections.property("name"));
			proList.add(Projections.property("url"));
			proList.add(Projections.property("title"));
			
			proList.add(Projections.property("cat.id"));
			proList.add(Projections.property("cat.name"));
			proList.add(Projections.property("cat.url"));
			proList.add(Projections.property("inserted"));
			
			criteria.setProjection(proList);

			criteria.addOrder(Order.desc("inserted"));

			// With more than one projection Hibernate returns each row as an Object[], which this
			// unchecked assignment relies on.
			List<Object[]> rows = getHibernateTemplate().findByCriteria(criteria);
			return rows;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		
		
	}
	
	/**
	 * Gives an [id, inserted] pair for every active content, newest first, with no category join,
	 * so contents without a category are included.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getForArchiveYrMonthList() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			// search for entries that have not been deleted only.
			criteria.add(Restrictions.like("active", 1));

			ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("id"));
			proList.add(Projections.property("inserted"));
			
			criteria.setProjection(proList);

			criteria.addOrder(Order.desc("inserted"));

			List<Object[]> rows = getHibernateTemplate().findByCriteria(criteria);
			return rows;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		
	}
	
	

	
	
	/**
	 * Loads a content by primary key; HibernateTemplate.get returns null when no row has that id
	 * rather than throwing.
	 */
	@Override
	public Content getById(Integer id) throws DataException {
		Content instance = null;
		logger.debug("Executing method findById in ContentDAOImpl");

		try {
			instance = getHibernateTemplate().get(Content.class, id);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return instance;
	}
	
		
	/**
	 * The write methods have no try block, so any Spring DataAccessException reaches the caller as
	 * is rather than wrapped in DataException. update reattaches the given content and schedules
	 * an UPDATE for it.
	 */
	@Override
	public void update(Content content) throws DataException {
		
		this.getHibernateTemplate().update(content);
	
	}

	/**
	 * saveOrUpdate inserts when Hibernate sees the content as transient and updates it otherwise,
	 * so the same call serves both new and edited contents.
	 */
	@Override
	public void save(Content content) throws DataException {
		getHibernateTemplate().saveOrUpdate(content);
	}

	/**
	 * Removes the given content's row; failures pass through unwrapped, as in the other write
	 * methods.
	 */
	@Override
	public void delete(Content content) throws DataException {
		getHibernateTemplate().delete(content);
	}
	
	
	/**
	 * Finds a content by url, ignoring case, or returns null when none matches. If url fails the
	 * DAOUtils check, no restriction is added and the first content of the whole table comes back.
	 * When several rows match, no order is set, so which one comes first depends on the database.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Content getByUrl(String url) throws DataException {

		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			if (DAOUtils.isValidSearchFieldSelection(url)) {
				// The whole value must match; a '%' or '_' inside url is a plain character.
				criteria.add(Restrictions.eq("url", url).ignoreCase());

			}

			List<Content> contentList = (List<Content>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (contentList.size() == 0) return null;
			
			return contentList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}



	/**
	 * Same lookup as getByUrl but on the name property, with the same rules for empty results,
	 * several matches and a rejected argument.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Content getByName(String name) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);

			if (DAOUtils.isValidSearchFieldSelection(name)) {
				criteria.add(Restrictions.eq("name", name).ignoreCase());

			}

			List<Content> contentList = (List<Content>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (contentList.size() == 0) return null;
			
			return contentList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		
	}


	/**
	 * Matches a content by its own url and its category's url, both ignoring case; for example,
	 * ('News', 'open-day') finds the content with url 'open-day' in the category with url 'news'.
	 * If either argument fails the check, only the join applies, and the first content that has a
	 * category is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Content getByCategoryAndContentName(String categoryUrl, String contentUrl)
			throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);
			// The inner join drops contents with no category.
			criteria.createAlias("category", "cat");
			// Both arguments must pass; one valid argument alone never narrows the search.
			if (DAOUtils.isValidSearchFieldSelection(categoryUrl) && DAOUtils.isValidSearchFieldSelection(contentUrl))
				criteria.add(Restrictions.and((Restrictions.eq("cat.url", categoryUrl).ignoreCase()), (Restrictions.eq("url", contentUrl).ignoreCase())));

			List<Content> contentList = (List<Content>) getHibernateTemplate().findByCriteria(criteria);
			if (contentList.size() == 0) return null;
			
			return contentList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	
	
	/**
	 * Converts the ten newest active contents into MenuContent entries in the same order. The loop
	 * sits outside any try block, so an exception raised here is not wrapped in DataException.
	 */
	@Override
	public List<MenuContent> getContentListForMenu() throws DataException {
		
		List<Content> contList = new ArrayList<Content>();
		List<MenuContent> mList = new ArrayList<MenuContent>();
		
		contList =  getActiveContentsForMenu();
		
		for (Content c : contList) {
			MenuContent m  = new MenuContent();
			m.setName(c.getName());
			m.setUrl(c.getUrl());
			// The type is the category url lower-cased and then trimmed, so ' News ' becomes '
			// news ' and then 'news'. A content without a category, or a category with a null url,
			// throws NullPointerException here.
			m.setType(c.getCategory().getUrl().toLowerCase().trim());
			m.setId(c.getId());
			mList.add(m);
		}
		
		return mList;
	}
	
	
	/**
	 * Returns the contents in the category with the given url (ignoring case), most recently
	 * modified first. The active flag is not checked, so inactive contents are included. If cat
	 * fails the check, no join is made and every content, with or without a category, is returned.
	 * Its error keys use the user prefix rather than section.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Content> getContentsByCategoryUrl(String cat) throws DataException {
			
			List<Content> contentsList = new ArrayList<Content>();
			
			 try {
				 DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);
				 if (DAOUtils.isValidSearchFieldSelection(cat)) {
					 // createAlias returns the same criteria, so the restriction is added to the
					 // root query and tests the joined category's url.
					 criteria.createAlias("category", "ct").add(Restrictions.eq("ct.url", cat).ignoreCase());
				 }
				 
				 
				 criteria.addOrder(Order.desc("lastmodified"));
				
				contentsList = getHibernateTemplate()
						.findByCriteria(criteria);

			} catch (DataAccessException e) {
				DataException dataExp = new DataException(
						"user.unknown.dataaccess", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			} catch (Exception e) {
				DataException dataExp = new DataException(
						"user.unknown.dberror", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			}
			
			return contentsList;
	
	
		
	}


	/**
	 * Loads a category by primary key, or returns null when none exists; the debug text is the
	 * same as the one logged by getById.
	 */
	@Override
	public ContentCategory findCategoryById(Integer id) throws DataException {
		ContentCategory instance = null;
		logger.debug("Executing method findById in ContentDAOImpl");

		try {
			instance = getHibernateTemplate().get(ContentCategory.class, id);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return instance;
	}


	/**
	 * Update, save and delete for categories mirror those for contents, again with no exception
	 * wrapping.
	 */
	@Override
	public void UpdateCategory(ContentCategory cat) throws DataException {
		this.getHibernateTemplate().update(cat);
	
	}


	@Override
	public void saveCategory(ContentCategory cat) throws DataException {
		getHibernateTemplate().saveOrUpdate(cat);

	}


	@Override
	public void deleteCategory(ContentCategory cat) throws DataException {
		getHibernateTemplate().delete(cat);
	}


	/**
	 * Finds a category by url, ignoring case, or returns null. Ordering by lastmodified descending
	 * means that when several categories share the url, the most recently modified one is
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ContentCategory findCategoryByUrl(String categoryUrl) throws DataException {
		List<ContentCategory> catList = new ArrayList<ContentCategory>();
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ContentCategory.class);
			if (DAOUtils.isValidSearchFieldSelection(categoryUrl)) {
				criteria.add(Restrictions.eq("url", categoryUrl).ignoreCase());
			}

			criteria.addOrder(Order.desc("lastmodified"));

			catList = getHibernateTemplate().findByCriteria(criteria);

			// A null result and an empty list both give null.
			if (catList == null || catList.size() == 0) return null;
				
			
			
			return catList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}


	/**
	 * Returns every category, newest inserted first, with no filter on any field; failures carry
	 * user-prefixed keys.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ContentCategory> listAllContentCategories() throws DataException {
		 try {
			 DetachedCriteria criteria = DetachedCriteria.forClass(ContentCategory.class);
			 criteria.addOrder(Order.desc("inserted"));
			List<ContentCategory> catList = getHibernateTemplate().findByCriteria(criteria);
			
			return catList;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	
	
		
	}


	/**
	 * Returns the contents of the category with this id, most recently modified first, whether
	 * active or not. A rejected id skips the join and returns all contents.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Content> getContentsByCategoryId(Integer categoryId) throws DataException {
		
		 try {
			 DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);
			 if (DAOUtils.isValidSearchFieldSelection(categoryId)) {
				 criteria.createAlias("category", "ct").add(Restrictions.eq("ct.id", categoryId));
			 }
			 
			 criteria.addOrder(Order.desc("lastmodified"));
			 
			List<Content> contentsList = getHibernateTemplate().findByCriteria(criteria);
			
			return contentsList;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		 
		
	}


	/**
	 * Returns true when at least one category already has this url, compared case-insensitively.
	 * It runs on the current session outside the template, so errors are neither translated to
	 * DataAccessException nor wrapped in DataException.
	 */
	@Override
	public boolean isCategoryNameAvailable(String name) throws DataException {
		
		Criteria criteria = getSession().createCriteria(ContentCategory.class);
		// The argument is compared against url, not name; for example, 'Sports' finds a category
		// whose url is 'sports'.
		criteria.add(Restrictions.eq("url", name).ignoreCase());
		criteria.setProjection(Projections.rowCount());
		// uniqueResult holds the single count produced by the rowCount projection, and the cast
		// expects a Long; no match gives 0 and so false.
		Long rowCount = (Long) criteria.uniqueResult();
		
		return rowCount>0;
	}


	/**
	 * Returns the contents inserted within one month given as year and month strings, most
	 * recently modified first, whether active or not.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Content> getContentsByYrAndMonth(String year, String month)
			throws DataException {
		try {
			 DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);
			 
			 // Both values are parsed only when both pass the validity check; a non-numeric year or
			 // month then throws NumberFormatException, which the generic catch turns into a
			 // DataException with key "user.unknown.dberror". The two timestamps bound "inserted"
			 // inclusively at both ends.
			 if (DAOUtils.isValidSearchField(year) && DAOUtils.isValidSearchField(month)) {
				 List<Timestamp> tlist  = TSDateUtil.getStartEndDates(Integer.parseInt(year), Integer.parseInt(month));
				 criteria.add(Restrictions.ge("inserted", tlist.get(0)));
				 criteria.add(Restrictions.le("inserted", tlist.get(1)));
			 }
			 
			 
			 criteria.addOrder(Order.desc("lastmodified"));
			
			List<Content> contentsList = getHibernateTemplate()
					.findByCriteria(criteria);

			return contentsList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		
		
	}


	/**
	 * Finds a content by its stored yearMonth value and its url, both ignoring case; note that url
	 * is the first parameter and yrmon the second. If either argument fails the check, the first
	 * content of the whole table is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Content getContentsByYrMonthAndUrl(String url, String yrmon)
			throws DataException {
		 try {
				DetachedCriteria criteria = DetachedCriteria.forClass(Content.class);
				if (DAOUtils.isValidSearchFieldSelection(yrmon) && DAOUtils.isValidSearchFieldSelection(url)) {
					criteria.add(Restrictions.eq("yearMonth", yrmon).ignoreCase());
					criteria.add(Restrictions.eq("url", url).ignoreCase());
				}

				List<Content> contentList = (List<Content>) getHibernateTemplate()
						.findByCriteria(criteria);
				
				if (contentList.size() == 0) return null;
				
				return contentList.get(0);
			} catch (DataAccessException e) {
				DataException dataExp = new DataException(
						"section.unknown.dataaccess", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			} catch (Exception e) {
				DataException dataExp = new DataException(
						"section.unknown.other", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			}
	}


	/**
	 * Same query as listAllContentCategories: every category, newest inserted first, with no
	 * filter on the active flag or anything else. Failures here carry section-prefixed keys
	 * instead.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ContentCategory> getAllActiveCategories() throws DataException {
		 try {
			 DetachedCriteria criteria = DetachedCriteria.forClass(ContentCategory.class);
			 criteria.addOrder(Order.desc("inserted"));
			List<ContentCategory> catList = getHibernateTemplate().findByCriteria(criteria);
			
			return catList;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Finds an attachment by id, or returns null. The id goes into a like restriction carrying the
	 * integer value, and a rejected id leaves the query unfiltered, returning the first attachment
	 * of the table.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getAttachmentById(Integer id) throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);

			if (DAOUtils.isValidSearchFieldSelection(id)) {
				criteria.add(Restrictions.like("id", id));

			}

			List<Attachment> atList = (List<Attachment>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (atList.size() == 0) return null;
			
			return atList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	/**
	 * Finds an attachment by exact url; unlike the content lookups, case matters here. Returns
	 * null when none matches.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getAttachmentByUrl(String url) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);

			if (DAOUtils.isValidSearchFieldSelection(url)) {
				criteria.add(Restrictions.eq("url", url));

			}

			List<Attachment> atList = (List<Attachment>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (atList.size() == 0) return null;
			
			return atList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	/**
	 * Same lookup as getAttachmentByUrl but on the unid property, also case-sensitive.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getAttachmentByUnid(String unid) throws DataException {
			
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);

			if (DAOUtils.isValidSearchFieldSelection(unid)) {
				criteria.add(Restrictions.eq("unid", unid));

			}

			List<Attachment> atList = (List<Attachment>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (atList.size() == 0) return null;
			
			return atList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	/**
	 * Returns every attachment, newest inserted first, with no filter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Attachment> getAllAttachments() throws DataException {
		 try {
			 DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
			 criteria.addOrder(Order.desc("inserted"));
			List<Attachment> atList = getHibernateTemplate().findByCriteria(criteria);
			
			return atList;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	/**
	 * Delete and save for attachments behave like those for contents: saveOrUpdate inserts or
	 * updates, and failures pass through unwrapped.
	 */
	@Override
	public void deleteAttachment(Attachment at) throws DataException {
		getHibernateTemplate().delete(at);
	}


	@Override
	public void saveAttachment(Attachment at) throws DataException {
		getHibernateTemplate().saveOrUpdate(at);

	}


	/**
	 * Returns the attachments whose content belongs to the given category, newest inserted first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Attachment> getAttachmentsByCategoryId(Integer catId)
			throws DataException {
		 try {
				DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
				if (DAOUtils.isValidSearchFieldSelection(catId)) {
					// Two chained inner joins link attachment to content and content to category.
					// They are made only when catId passes, so a rejected id returns every
					// attachment, including those with no content.
					criteria.createAlias("content", "cnt").createAlias("cnt.category", "cat").add(Restrictions.eq("cat.id", catId));
				}
				
				criteria.addOrder(Order.desc("inserted"));

				List<Attachment> attList = getHibernateTemplate().findByCriteria(criteria);

				return attList;
			} catch (DataAccessException e) {
				DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			} catch (Exception e) {
				DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			}
	}


	/**
	 * Returns the attachments of one content, newest inserted first; a rejected id skips the join
	 * and returns all attachments.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Attachment> getAttachmentsByContentId(Integer contentId)
			throws DataException {
		 try {
				DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
				if (DAOUtils.isValidSearchFieldSelection(contentId)) {
					criteria.createAlias("content", "cnt").add(Restrictions.eq("cnt.id", contentId));
				}
				
				criteria.addOrder(Order.desc("inserted"));

				List<Attachment> attList = getHibernateTemplate().findByCriteria(criteria);

				return attList;
			} catch (DataAccessException e) {
				DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			} catch (Exception e) {
				DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
				logger.error(dataExp.toString(), e);
				throw dataExp;
			}
	}


	/**
	 * Finds an attachment by category url and attachment url, both ignoring case. The joins are
	 * added unconditionally, so attachments without a content, or whose content has no category,
	 * never match. The unqualified url is the attachment's own url, not the content's.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getByCategoryAndAttachmentName(String cat, String url)
			throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
			criteria.createAlias("content", "cnt").createAlias("cnt.category", "cat");
			if (DAOUtils.isValidSearchFieldSelection(cat) && DAOUtils.isValidSearchFieldSelection(url))
				criteria.add(Restrictions.and((Restrictions.eq("cat.url", cat).ignoreCase()), (Restrictions.eq("url", url).ignoreCase())));

			List<Attachment> attList = getHibernateTemplate().findByCriteria(criteria);
			
			if (attList.size() == 0) return null;
			
			return attList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}


	/**
	 * Works like getByCategoryAndAttachmentName, but the category is matched exactly by id while
	 * the attachment url still ignores case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getByCategoryIdAndAttachmentName(Integer catId, String url)
			throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
			criteria.createAlias("content", "cnt").createAlias("cnt.category", "cat");
			if (DAOUtils.isValidSearchFieldSelection(catId) && DAOUtils.isValidSearchFieldSelection(url))
				criteria.add(Restrictions.and((Restrictions.eq("cat.id", catId)), (Restrictions.eq("url", url).ignoreCase())));

			List<Attachment> attList = getHibernateTemplate().findByCriteria(criteria);
			
			if (attList.size() == 0) return null;
			
			return attList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	/**
	 * Finds an attachment by exact, case-sensitive url within one content. It runs the criteria on
	 * getSession() directly rather than through the template. A Hibernate error is therefore not
	 * translated into DataAccessException; it lands in the generic catch with the key
	 * section.unknown.other.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Attachment getByContentIdAndAttachmentName(Integer contentId, String url)
			throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(Attachment.class);
			// Add a filter
			if (DAOUtils.isValidSearchFieldSelection(contentId) && DAOUtils.isValidSearchFieldSelection(url)) {
				criteria.add(Restrictions.eq("url", url));
				// filter by the id of the joined content
				DetachedCriteria content = criteria.createCriteria("content");
				content.add(Property.forName("id").eq(contentId));

			}
			
			
			// Unless both arguments pass, no join or filter is added, and the first attachment of
			// the whole table is returned.
			List<Attachment> attList = criteria.getExecutableCriteria(getSession()).list();
			
			if (attList.size() == 0) return null;
			
			return attList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


	
	
}

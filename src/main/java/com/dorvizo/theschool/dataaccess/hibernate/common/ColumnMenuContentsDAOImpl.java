/*
 * Stores and queries ColumnMenuContents rows through HibernateTemplate. The readers build a
 * DetachedCriteria, run it through the template, and either return the list or take its first
 * element. getLastOrder and getByIdAndType both reduce a full result list to a single value. The
 * finders log failures and rethrow them as DataException with a section.* key, while save, update
 * and delete let template exceptions through unwrapped.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ColumnMenuContentsDAO;
import com.dorvizo.theschool.dataaccess.entities.ColumnMenuContents;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ColumnMenuContentsDAOImpl extends HibernateDaoSupport implements ColumnMenuContentsDAO {
	/**
	 * Used by the catch blocks of the finders and by one debug line in getById.
	 */
	private static final Logger logger = Logger.getLogger(ColumnMenuContentsDAOImpl.class.getName());
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ColumnMenuContents> getActiveColumnMenuContents()
			throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ColumnMenuContents.class);
			// like with the value 1 keeps rows whose active property matches 1. No order is added,
			// so rows come back in whatever order the database gives.
			criteria.add(Restrictions.like("active", 1));
			List<ColumnMenuContents> ccList = getHibernateTemplate()
					.findByCriteria(criteria);

			return ccList;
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

	@SuppressWarnings("unchecked")
	@Override
	public List<ColumnMenuContents> getAllColumnMenuContents()
			throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ColumnMenuContents.class);
			// Sorted by the order property, ascending. Rows that share an order value have no
			// fixed order among them.
			criteria.addOrder(Order.asc("order"));
			List<ColumnMenuContents> ccList = getHibernateTemplate()
					.findByCriteria(criteria);

			return ccList;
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

	@Override
	public void save(ColumnMenuContents columnMenuContents)
			throws DataException {
		// saveOrUpdate inserts a new item or updates a stored one, choosing by its identifier,
		// whereas update below expects the row to exist already.
		getHibernateTemplate().saveOrUpdate(columnMenuContents);
	}

	@Override
	public void update(ColumnMenuContents columnMenuContents)
			throws DataException {
		getHibernateTemplate().update(columnMenuContents);
	}

	@Override
	public void delete(ColumnMenuContents columnMenuContents)
			throws DataException {
		getHibernateTemplate().delete(columnMenuContents);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ColumnMenuContents getById(Integer id) throws DataException {
		logger.debug("Executing method findById in ColumnMenuContentsDAOImpl");
		try {
			// Null when no row has this id.
			return getHibernateTemplate().get(ColumnMenuContents.class, id);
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

	@Override
	public Integer getLastOrder() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ColumnMenuContents.class);
			// Every row is loaded and sorted by order, descending, just to read the first, so the
			// highest order value is returned. For example, with orders 1, 2 and 5 stored, the
			// result is 5.
			criteria.addOrder(Order.desc("order"));
			List<ColumnMenuContents> ccList = getHibernateTemplate()
					.findByCriteria(criteria);
			if (ccList.size() > 0) {
				return ccList.get(0).getOrder();
			}
			// An empty table gives 0, not null.
			return 0;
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

	@SuppressWarnings("unchecked")
	@Override
	public ColumnMenuContents getByIdAndType(Integer contentId, String type) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ColumnMenuContents.class);
			// contentId is compared as text, so 7 matches "7"; the type match ignores case. A null
			// contentId throws and surfaces as section.unknown.other.
			criteria.add(Restrictions.and(Restrictions.eq("contentType", type).ignoreCase(), Restrictions.eq("contentId", contentId.toString())));
			// When several rows share the type and id, only the first is returned, and since the
			// query has no order, which one comes first is not fixed.
			List<ColumnMenuContents> ccList = getHibernateTemplate()
					.findByCriteria(criteria);
			if (ccList.size() > 0) {				
				return ccList.get(0);
			}
			// No match gives null.
			return null;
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

}

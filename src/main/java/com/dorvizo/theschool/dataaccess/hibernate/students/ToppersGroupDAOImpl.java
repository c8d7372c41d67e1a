/*
 * Manages ToppersGroup records through Spring's Hibernate support. It offers lookup by id, lists
 * filtered by the active value, by an inserted-date window for a year, or by name and year, a
 * count check on url, and a single-group lookup by url, plus save, update and delete. Most
 * filtering queries add a condition only for inputs that pass the DAOUtils checks, so unusable
 * input widens the result rather than failing. Queries wrap errors in logged DataException objects
 * with message keys, while save, update and delete let template exceptions through.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.dto.ToppersGroupData;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.api.students.ToppersGroupDAO;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.Timestamp;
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

public class ToppersGroupDAOImpl extends HibernateDaoSupport implements
	ToppersGroupDAO {

	private static final Logger logger = Logger.getLogger(ToppersGroupDAOImpl.class);

	public ToppersGroupDAOImpl() {

	}

	@Override
	public ToppersGroup findById(Integer id) throws DataException {
		logger.debug("Executing method findById in ToppersGroupDAOImpl");
		try {
			// Returns null when no group has this id.
			return getHibernateTemplate().get(ToppersGroup.class,
					id);
		} catch (DataAccessException e) {

			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ToppersGroup> getActiveToppersGroup() throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ToppersGroup.class);

			// Keeps only groups whose active value matches 1. No order is set, so the database
			// decides the list order.
			criteria.add(Restrictions.like("active",1));
			List<ToppersGroup> tList = (List<ToppersGroup>) getHibernateTemplate()
					.findByCriteria(criteria);
			return tList;

		} catch (DataAccessException e) {

			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {

			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}
	
	@Override
	public void update(ToppersGroup toppers) throws DataException {
		getHibernateTemplate().update(toppers);
	}

	@Override
	public void save(ToppersGroup toppers) throws DataException {
		getHibernateTemplate().saveOrUpdate(toppers);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ToppersGroup> fetchAll(String year) throws DataException {
		
		logger.debug("Executing method fetchAll in ToppersGroupDAOImpl");
		
		try {

			Criteria criteria = getSession().createCriteria(ToppersGroup.class);
			// A null year, or one that fails isValidYearField, adds no filter and returns every
			// group. For a valid year, the two timestamps from TSDateUtil.getStartEndDates bound
			// inserted, and both ends are inclusive.
			if (year != null) {
				if (DAOUtils.isValidYearField(year)) {
					// parseInt runs only after the year check passes. If it still throws, the
					// generic catch wraps the error as user.unknown.dberror.
					List<Timestamp> tlist = TSDateUtil.getStartEndDates(Integer
							.parseInt(year));
					criteria.add(Restrictions.ge("inserted", tlist.get(0)));
					criteria.add(Restrictions.le("inserted", tlist.get(1)));
				}
			}
            criteria.addOrder(Order.desc("inserted"));
			
			List<ToppersGroup> gList = criteria.list();
			return gList;
		}catch(DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ToppersGroup> findByCriteria(ToppersGroupData topperData)
			throws DataException {

		logger.debug("Executing method findByCriteria in ToppersGroupDAOImpl");

		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ToppersGroup.class);

			// Each filled-in field adds one condition; blank ones add none.
			if (DAOUtils.isValidSearchField(topperData.getName())) {
				criteria.add(Restrictions.like("name",
						DAOUtils.processSearchInput(topperData.getName())).ignoreCase());
			}
			// year is matched exactly. The name, by contrast, goes through processSearchInput and
			// a like that ignores case.
			if (DAOUtils.isValidSearchFieldSelection(topperData.getYear())) {
				criteria.add(Restrictions.eq("year", topperData.getYear()));
			}
			criteria.addOrder(Order.desc("inserted"));

			List<ToppersGroup> gList = (List<ToppersGroup>) getHibernateTemplate()
					.findByCriteria(criteria);
			return gList;
		}catch(DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@Override
	public void delete(ToppersGroup toppersGroup) throws DataException {
		getHibernateTemplate().delete(toppersGroup);
	}

	@Override
	public boolean isToppersGroupNameAvailable(String name)
			throws DataException {
		try{
			Criteria criteria = getSession().createCriteria(ToppersGroup.class);

			// Counts groups whose url equals name, ignoring case. The method returns true when at
			// least one such group exists, so true means the url is already in use.
			criteria.add(Restrictions.eq("url", name).ignoreCase());
			
			criteria.setProjection(Projections.rowCount());

			// A row-count projection yields one value, so uniqueResult is used and cast to Long.
			Long rowCount = (Long) criteria.uniqueResult();

			return rowCount > 0;
		} catch (DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public ToppersGroup findToppersGroupByName(String name) throws DataException {

		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		
		List<ToppersGroup> toppersGroups = new ArrayList<ToppersGroup>();

		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(ToppersGroup.class);

			// The match is on url, not name. If the input fails the check, no filter is added, so
			// the most recently modified group overall is returned.
			if (DAOUtils.isValidSearchFieldSelection(name)) {
				criteria.add(Restrictions.like(
						"url", name).ignoreCase());
			}
	        criteria.addOrder(Order.desc("lastmodified"));
			toppersGroups = (List<ToppersGroup>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			// Returns null when nothing matches. If several urls match, the one with the latest
			// lastmodified is returned.
			if (toppersGroups == null || toppersGroups.size() == 0) {
				return null;
			}
			return toppersGroups.get(0);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e){
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

}

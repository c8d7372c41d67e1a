/*
 * Runs two read-only queries directly on a Hibernate session taken from HibernateDaoSupport. One
 * returns the distinct years recorded by one of three entity types, and the other returns the full
 * menu list. Both use a Criteria bound to that session rather than HibernateTemplate, and both log
 * failures and rethrow them as DataException with a section.* key.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GeneralDAO;
import com.dorvizo.theschool.dataaccess.entities.BookCategory;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.Menu;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class GeneralDAOImpl extends HibernateDaoSupport implements GeneralDAO {
	private static final Logger logger = Logger.getLogger(GeneralDAOImpl.class.getName());
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getYearsList(String type) throws DataException{
		try {
			Criteria criteria = null;
			
			// The type letter is compared ignoring case, so g or G selects EventGallery, t selects
			// ToppersGroup and b selects BookCategory. Each branch projects only the distinct year
			// values.
			if ((type != null) && (type.equalsIgnoreCase("g"))) {
			criteria = getSession().createCriteria(
					EventGallery.class);
			criteria.setProjection(Projections.distinct(Projections
					.property("year")));
			}
			if ((type != null) && (type.equalsIgnoreCase("t"))) {
				criteria = getSession().createCriteria(
						ToppersGroup.class);
				criteria.setProjection(Projections.distinct(Projections
						.property("year")));
				}
			if ((type != null) && (type.equalsIgnoreCase("b"))) {
				criteria = getSession().createCriteria(
						BookCategory.class);
				criteria.setProjection(Projections.distinct(Projections
						.property("year")));
				}
			
			// Any other type, or null, leaves criteria null, so this call throws and the caller
			// receives a DataException with the section.unknown.other key.
			criteria.addOrder(Order.desc("year"));

			// Years come back newest first with duplicates removed. For example, three galleries
			// spread over two years give two values, with the later year first.
			List<Integer> list = criteria.list();
			
			return list;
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
	public List<Menu> getMenuList() throws DataException {
		try {
			Criteria criteria = getSession().createCriteria(
					Menu.class);			
			// Menus are ordered only by parentId, ascending, so rows with the same parentId have
			// no fixed order among them.
			criteria.addOrder(Order.asc("parentId"));

			List<Menu> list = criteria.list();

			return list;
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

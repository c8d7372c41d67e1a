/*
 * Reads and writes AdminProperties rows through Spring's HibernateTemplate, looking them up by
 * their key property. Each method catches failures, wraps them in a DataException carrying a
 * message key and the cause's message, logs it, and rethrows it. getProp never returns null: when
 * nothing matches it returns a new, empty AdminProperties.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.AdminPropertyDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminProperties;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AdminPropertyDAOImpl extends HibernateDaoSupport implements AdminPropertyDAO {

	private static final Logger logger = Logger.getLogger(AdminPropertyDAOImpl.class.getName());

	@SuppressWarnings("unchecked")
	@Override
	public List<AdminProperties> getProperties(String filter) throws DataException {

		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(AdminProperties.class);
			if(DAOUtils.isValidSearchField(filter)){
				criteria.add(Restrictions.like("key",filter+"%").ignoreCase());
			}
			List<AdminProperties> adminPropertiesList = getHibernateTemplate().findByCriteria(criteria);
			return adminPropertiesList;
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
	public List<AdminProperties> getAllProperties() throws DataException {
		try {
			logger.debug("Executing method getAllProperties in AdminPortalPropertyDAOImpl");
			// Returns every row in no particular order.
			return getHibernateTemplate().loadAll(AdminProperties.class);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("common.properties.service", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("common.properties.service", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@Override
	public void save(AdminProperties properties) throws DataException {
		logger.debug("Executing method save in AdminPortalPropertyDAOImpl");
		try {
			// saveOrUpdate inserts a transient entity and updates one that already has an
			// identifier.
			getHibernateTemplate().saveOrUpdate(properties);
		}
		catch (DataAccessException e) {
			DataException dataExp = new DataException("common.properties.service", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("common.properties.service", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}		
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminProperties getProp(String name) throws DataException {
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(AdminProperties.class);
			// A rejected name matches nothing, so it gets the empty AdminProperties below.
			if(DAOUtils.isValidSearchField(name)){
				criteria.add(Restrictions.eq("key",name).ignoreCase());
			}else{
				return new AdminProperties();
			}
			List<AdminProperties> adminPropertiesList = getHibernateTemplate().findByCriteria(criteria);
			// A list with no rows gives the same empty AdminProperties as a rejected name. Callers
			// therefore cannot tell "not found" apart from "bad name" by the result.
			if(adminPropertiesList != null && adminPropertiesList.size() > 0){
				return adminPropertiesList.get(0);
			}else{
				return new AdminProperties();
			}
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

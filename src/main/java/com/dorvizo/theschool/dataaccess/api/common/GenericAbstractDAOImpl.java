/*
 * Hibernate base for DAOs: a subclass supplies its entity class, and the inherited methods find by
 * id, save or update, update, delete and load all rows through Spring's Hibernate template. Only
 * findById logs failures and converts them into DataException; the other methods let the
 * template's unchecked exceptions propagate.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Generic;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public abstract class  GenericAbstractDAOImpl<T extends Generic> extends HibernateDaoSupport {
	
	/**
	 * Set while this superclass is being constructed, before any subclass fields are assigned, so
	 * getDomainClass must return a constant without reading subclass state.
	 */
	protected Class<T> domainClass = getDomainClass();

	protected abstract Class<T> getDomainClass();


	public <T extends Generic> T findById(Integer id) throws DataException {
		logger.debug("Executing method findById in GenericDAOImpl");
		try {
			// The template's get returns null rather than throwing when no row has this id.
			return (T) getHibernateTemplate().get(domainClass, id);
		} catch (final DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	public <T extends Generic> void save(T entity) throws DataException {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public <T extends Generic> void edit(T entity) throws DataException {
		getHibernateTemplate().update(entity);
	}

	public <T extends Generic> void delete(T entity) throws DataException {
		getHibernateTemplate().delete(entity);
	}

	public <T extends Generic> List<T> loadAll() throws DataException {
		return (List<T>) getHibernateTemplate().loadAll(domainClass);
	}

}

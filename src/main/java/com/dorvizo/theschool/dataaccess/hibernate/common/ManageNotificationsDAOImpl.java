/*
 * Stores and queries Notifications rows through HibernateTemplate. Both list methods return rows
 * newest first by the inserted property, and getActiveNotifications keeps only the rows whose
 * active value matches 1. getById and getByUrl each return a single notification or null. The
 * readers log failures and rethrow them as DataException with section.* keys, while save, update
 * and delete pass template exceptions through unwrapped.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ManageNotificationsDAO;
import com.dorvizo.theschool.dataaccess.entities.Notifications;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ManageNotificationsDAOImpl extends HibernateDaoSupport implements
		ManageNotificationsDAO {
	private static final Logger logger = Logger
			.getLogger(ManageNotificationsDAOImpl.class.getName());

	@SuppressWarnings("unchecked")
	@Override
	public List<Notifications> getActiveNotifications() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Notifications.class);
			// like with 1 keeps rows whose active property matches 1, and the order added next
			// puts the newest first.
			criteria.add(Restrictions.like("active", 1));
			criteria.addOrder(Order.desc("inserted"));
			List<Notifications> notfList = getHibernateTemplate()
					.findByCriteria(criteria);

			return notfList;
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
	public List<Notifications> getAllNotifications() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Notifications.class);
			// Every notification, active or not, is returned newest first with no paging. None
			// stored gives an empty list.
			criteria.addOrder(Order.desc("inserted"));
			List<Notifications> notfList = getHibernateTemplate()
					.findByCriteria(criteria);

			return notfList;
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
	public void save(Notifications notification) throws DataException {
		// saveOrUpdate inserts a new notification or updates a stored one, choosing by its
		// identifier, whereas update below expects the row to exist already.
		getHibernateTemplate().saveOrUpdate(notification);

	}

	@Override
	public Notifications getById(Integer id) throws DataException {
		logger.debug("Executing method findById in NotificationsDAOImpl");
		try {
			// get gives null when no notification has this id.
			return (Notifications) getHibernateTemplate().get(
					Notifications.class, id);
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
	public void update(Notifications notifications) throws DataException {
		getHibernateTemplate().update(notifications);
	}

	@Override
	public void delete(Notifications notifications) throws DataException {
		// Removes the stored row for this object's identifier. A failure surfaces as the
		// template's exception, not as a DataException.
		getHibernateTemplate().delete(notifications);

	}

	@Override
	public Notifications getByUrl(String url) throws DataException {
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Notifications.class);
			// The url must match whole, so % and _ in it are plain characters; case is ignored. A
			// url that fails the check adds no filter, and the first notification of any url is
			// returned.
			if (DAOUtils.isValidSearchFieldSelection(url)) {
				criteria.add(Restrictions.eq("url",
						url).ignoreCase());
			}
			@SuppressWarnings("rawtypes")
			List notfList = getHibernateTemplate().findByCriteria(criteria);

			// No order is set, so when the check fails, or several notifications share a url,
			// which one comes first is not fixed. An empty result gives null.
			if (notfList.size() == 0) {
				return null;
			} else {
				return (Notifications) notfList.get(0);
			}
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

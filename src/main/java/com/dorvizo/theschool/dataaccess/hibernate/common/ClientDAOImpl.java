/*
 * Reads and writes Client and Sessions rows through the HibernateTemplate that the
 * HibernateDaoSupport superclass supplies. Single-row lookups either fetch by key with get, or run
 * a criteria query sorted by the inserted property in descending order and take its first row. As
 * a result, the newest matching row wins. The finders and list loaders log any failure and rethrow
 * it as a DataException that carries a message key. The save, update and delete methods do no
 * wrapping, so template exceptions reach the caller unchanged.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ClientDAO;
import com.dorvizo.theschool.dataaccess.entities.Client;
import com.dorvizo.theschool.dataaccess.entities.Sessions;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ClientDAOImpl extends HibernateDaoSupport implements ClientDAO {
	/**
	 * Every catch block in this class logs its failure here, with the stack trace, before
	 * rethrowing it.
	 */
	private static final Logger logger = Logger
			.getLogger(ClientDAOImpl.class.getName());

	@SuppressWarnings("unchecked")
	@Override
	public Client findById(Integer id) throws DataException {

		logger.debug("Executing method findById in ClientsDAOImpl");
		try {
			// get returns null, rather than throwing, when no Client has this id, so callers must
			// check the result for null.
			return getHibernateTemplate().get(Client.class, id);
		} catch (DataAccessException e) {
			// Spring's translated Hibernate failures get the dataaccess key, and any other
			// exception falls to the next branch with the other key. The original message goes
			// into the DataException, while the cause itself is only logged.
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
	public Client findByIp(String ip) throws DataException {
		List<Client> clientList = new ArrayList<Client>();
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Client.class);
			// If ip fails this check there is no match and null is returned. The match ignores case.
			if (DAOUtils.isValidSearchFieldSelection(ip)) {
				criteria.add(Restrictions.eq(
						"remoteAddress", ip)
						.ignoreCase());
			} else {
				return null;
			}
			// Sorting newest first makes get(0) below the latest record: if two clients share an
			// address, the one with the later inserted value is returned.
			criteria.addOrder(Order.desc("inserted"));
			clientList = getHibernateTemplate().findByCriteria(criteria);

			// An address with no stored client gives null, the same result as an ip that fails the
			// check.
			if (clientList == null || clientList.size() == 0) {
				return null;
			} else {
				return clientList.get(0);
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

	@SuppressWarnings("unchecked")
	@Override
	public List<Client> loadAllClients()
			throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Client.class);
			// Every client is returned newest first in one list, with no paging, and an empty
			// table gives an empty list.
			criteria.addOrder(Order.desc("inserted"));
			List<Client> clientList = getHibernateTemplate().findByCriteria(
					criteria);

			return clientList;
		} catch (DataAccessException e) {
			// This method and loadAllSession use user.* keys where the other readers use section.*
			// keys, so code that maps keys to messages must know both sets.
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void UpdateClient(Client client) throws DataException {
		// update reattaches the client as an existing row, so the row must already be stored. save
		// below uses saveOrUpdate instead, which inserts when the identifier marks the object as
		// new.
		getHibernateTemplate().update(client);
		
	}

	@Override
	public void save(Client client) throws DataException {
		getHibernateTemplate().saveOrUpdate(client);		
	}

	@Override
	public void deleteClient(Client client) throws DataException {
		getHibernateTemplate().delete(client);
	}

	@Override
	public Sessions findSessionById(Integer id) throws DataException {
		logger.debug("Executing method findById in ClientsDAOImpl.java");
		try {
			// Looks up by the numeric key, unlike findSessionBySessionId, which matches the
			// sessionId text. The result is null when no row has this key.
			return getHibernateTemplate().get(Sessions.class, id);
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
	public Sessions findSessionBySessionId(String id) throws DataException {
		List<Sessions> sList = new ArrayList<Sessions>();
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Sessions.class);
			// As in findByIp, an id that fails the check matches no session and gives null. The
			// match ignores case.
			if (DAOUtils.isValidSearchFieldSelection(id)) {
				criteria.add(Restrictions.eq(
						"sessionId", id)
						.ignoreCase());
			} else {
				return null;
			}
			// Newest first again, so a sessionId stored more than once yields its latest row.
			criteria.addOrder(Order.desc("inserted"));
			sList = getHibernateTemplate().findByCriteria(criteria);

			if (sList == null || sList.size() == 0) {
				return null;
			} else {
				return sList.get(0);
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

	@Override
	public void UpdateSession(Sessions session) throws DataException {
		getHibernateTemplate().update(session);
		
	}

	@Override
	public void saveSession(Sessions session) throws DataException {
		// saveOrUpdate stores a new session or updates one already stored, choosing by the
		// session's identifier.
		getHibernateTemplate().saveOrUpdate(session);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Sessions> loadAllSession() throws DataException {

		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Sessions.class);
			// All sessions come back newest first, and an empty list is returned when none are
			// stored.
			criteria.addOrder(Order.desc("inserted"));
			List<Sessions> sList = getHibernateTemplate().findByCriteria(
					criteria);

			return sList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void deleteSession(Sessions session) throws DataException {
		// As with deleteClient, a failure here propagates as the template's exception rather than
		// as a DataException.
		getHibernateTemplate().delete(session);
	}
}

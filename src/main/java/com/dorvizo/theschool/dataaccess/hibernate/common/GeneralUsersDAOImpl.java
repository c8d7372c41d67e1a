/*
 * Finds UserLoginType rows by user name or by unid, on top of the generic DAO base class, to which
 * getDomainClass hands UserLoginType.class. Both lookups check the input, match the processed text
 * with a case-insensitive like, and return the first row found or null. The prototype scope gives
 * a new instance each time the bean is looked up or injected. Failures are logged and rethrown as
 * DataException with section.* keys.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GeneralUsersDAO;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

@Scope(value="prototype")
public class GeneralUsersDAOImpl extends
		GenericAbstractDAOImpl<UserLoginType> implements GeneralUsersDAO {

	@Override
	protected Class<UserLoginType> getDomainClass() {
		return UserLoginType.class;
	}

	@Override
	public UserLoginType findByUserName(String name)
			throws DataException {
		logger.debug("Executing method findById in GeneralUsersDAOImpl");
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserLoginType.class);
			// A name that fails the check matches no user and gives null. Otherwise the processed
			// input is matched with like, ignoring case.
			if (DAOUtils.isValidSearchField(name)) {
				criteria.add(Restrictions.like(
						"userName", DAOUtils.processSearchInput(name))
						.ignoreCase());
			} else {
				return null;
			}
			// A like pattern can match several users, and because the query has no order, which of
			// them is returned first is not fixed.
			@SuppressWarnings("rawtypes")
			List userList = getHibernateTemplate().findByCriteria(
					criteria);

			// No matching user gives null, the same result as a name that fails the check.
			if (userList == null || userList.size() == 0) {
				return null;
			} else {
				return (UserLoginType) userList.get(0);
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
	public UserLoginType findByUNID(String unid) throws DataException {
		logger.debug("Executing method findById in GeneralUsersDAOImpl");
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserLoginType.class);
			// Same rules as findByUserName, applied to the unid property: an input that fails the
			// check matches no row.
			if (DAOUtils.isValidSearchField(unid)) {
				criteria.add(Restrictions.like(
						"unid", DAOUtils.processSearchInput(unid))
						.ignoreCase());
			} else {
				return null;
			}
			// As in findByUserName, several rows may match, and the first of an unordered result
			// is the one returned.
			@SuppressWarnings("rawtypes")
			List userList = getHibernateTemplate().findByCriteria(
					criteria);

			if (userList == null || userList.size() == 0) {
				return null;
			} else {
				return (UserLoginType) userList.get(0);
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

/*
 * Reads and writes user login records, their transaction info and security questions, and looks up
 * user status rows, all through Spring's HibernateTemplate inherited from HibernateDaoSupport.
 * Each finder builds a DetachedCriteria, runs it, and returns the first row of the result, or null
 * when nothing matches, so callers must treat null as a miss rather than expect an exception.
 * Every method wraps failures in DataException: a Spring DataAccessException gets a "dataaccess"
 * code and anything else an "other" code, and the original message is carried along with the cause
 * logged at error level. The only field is the static logger, so instances share no other state.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.api.user.UserCreadentialsDAO;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.entities.UserTransactionInfo;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class UserCreadentialsDAOImpl extends HibernateDaoSupport implements
		UserCreadentialsDAO {

	private static final Logger logger = Logger
			.getLogger(UserCreadentialsDAOImpl.class.getName());

	/**
	 * Case-insensitive exact match on userName. A name rejected by DAOUtils.isValidSearchField
	 * returns null before any query runs, so the caller cannot tell an invalid name from an
	 * unknown one.
	 */
	@Override
	public UserLogin findUserLoginByUserName(String userName) throws DataException {
		logger.debug("Executing method findById in StudentDAOImpl");
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(UserLogin.class);
			
			if (!DAOUtils.isValidSearchField(userName)) {
				return null;
			}
			criteria.add(Restrictions
					.eq("userName", userName).ignoreCase());

			
			// Because the match ignores case, rows whose names differ only in letter case all
			// match, and the first row the database returns is used.
			List<UserLogin> usersList =  getHibernateTemplate().findByCriteria(criteria);
			if(usersList.size() ==SIZE_ZERO){
				return null;
			}else{
				return usersList.get(FIRST_RECORD);
			}
			
			
		} catch (DataAccessException e) {
			// DataAccessException is a RuntimeException, so it must be caught before the generic
			// catch below to keep its own error code.
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			// Any other failure raised inside the try, including a NullPointerException, is
			// reported under the "other" code.
			DataException dataExp = new DataException("section.unknown.other",e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	/**
	 * Filters on the id of the linked userLogin. The primitive long cannot be null and gets no
	 * validation, so an id with no matching row simply yields null.
	 */
	@Override
	public UserTransactionInfo findUserTransactionDetailsByUserId(
			long userId) throws DataException {
		try {
			logger.debug("Executing method findUserTransactionDetailsByUserId in ManageUserCreadentialsDAOImpl");

			DetachedCriteria criteria = DetachedCriteria.forClass(UserTransactionInfo.class);
			criteria.add(Restrictions.like("userLogin.id",userId));
			List<UserTransactionInfo> userTransactionInfoList=  getHibernateTemplate().findByCriteria(criteria);
			// Null and empty lists both map to null. If several rows share the user id, only the
			// first is returned, and no ordering is set to choose it.
			if(userTransactionInfoList==null || userTransactionInfoList.size()==SIZE_ZERO){
				return null;
			}else{
				return userTransactionInfoList.get(FIRST_RECORD);
			}
			

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Same lookup pattern as the transaction-info finder above, applied to the security questions
	 * linked to the given login id.
	 */
	@Override
	public UserSecurityQuestions findUserSecurityQuestionsByUserId(
			long userId) throws DataException {
		try {
			logger.debug("Executing method findUserSecurityQuestionsByUserId in ManageUserCreadentialsDAOImpl");
			DetachedCriteria criteria = DetachedCriteria.forClass(UserSecurityQuestions.class);
			criteria.add(Restrictions.like("userLogin.id",userId));
			List<UserSecurityQuestions> userSecurityInfoList=  getHibernateTemplate().findByCriteria(criteria);
			if(userSecurityInfoList==null || userSecurityInfoList.size()==SIZE_ZERO){
				return null;
			}else{
				return userSecurityInfoList.get(FIRST_RECORD);
			}

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * HibernateTemplate.update makes the given detached instance persistent again. It needs an
	 * existing identifier and does not insert a new row.
	 */
	@Override
	public void updateUserLoginDetails(UserLogin apUser) throws DataException {
		try {
			logger.debug("Executing method updateUserLoginDetails in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().update(apUser);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * saveOrUpdate inserts a transient instance and updates one that already has an identifier, so
	 * passing an existing record updates it instead of failing.
	 */
	@Override
	public void createUserTransactionInfo(
			UserTransactionInfo apUserTxInfo) throws DataException {
		try {
			logger.debug("Executing method createUserTransactionInfo in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().saveOrUpdate(apUserTxInfo);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}	
	}

	/**
	 * Plain update, so the instance must already exist in the database. Use
	 * createUserTransactionInfo for a new one.
	 */
	@Override
	public void updateUserTransactionInfo(UserTransactionInfo apUserTxInfo)
			throws DataException {
		try {
			logger.debug("Executing method UserTransactionInfo in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().update(apUserTxInfo);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}		
	}

	@Override
	public void createUserSecurityQuestions(
			UserSecurityQuestions apUserSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method createUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().saveOrUpdate(apUserSecurityInfo);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}			
	}

	@Override
	public void updateUserSecurityQuestions(UserSecurityQuestions userSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method updateUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().update(userSecurityInfo);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}		
	}

	/**
	 * Deletes the row for the given instance, and it needs an identifier to find that row.
	 */
	@Override
	public void removeUserSecurityQuestions(
			UserSecurityQuestions apUserSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method removeUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
			getHibernateTemplate().delete(apUserSecurityInfo);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}		
	}

	/**
	 * Unlike findUserLoginByUserName, the match here is case-sensitive and the name is not
	 * validated. For example, "Admin" finds a row stored as "Admin" but not one stored as "admin",
	 * which the other finder would return.
	 */
	@Override
	public UserLogin findUserSessionDataByUserName(
			String userName) throws DataException {
		try {
			logger.debug("Executing method findUserSessionDataByUserName in ManageUserCreadentialsDAOImpl");
			DetachedCriteria criteria = DetachedCriteria.forClass(UserLogin.class);
			criteria.add(Restrictions.eq("userName",userName));
			List<UserLogin> userList=  getHibernateTemplate().findByCriteria(criteria);
			if(userList==null || userList.size()==SIZE_ZERO){
				return null;
			}else{
				return userList.get(FIRST_RECORD);
			}

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}		
	}
	
	
	/**
	 * Compares statusDesc to lockedMode.toString() with LIKE and adds no wildcards, so only a
	 * full-text match is found unless the text itself holds % or _. A null lockedMode throws
	 * NullPointerException here, which the generic catch reports as "user.unknown.other".
	 */
	@Override
	public UserStatus findUserStatus(UserStatusType lockedMode)
			throws DataException {
		try {
			logger.debug("Executing method findUserStatus in ManageUserCreadentialsDAOImpl");
			DetachedCriteria criteria = DetachedCriteria.forClass(UserStatus.class);
			criteria.add(Restrictions.like("statusDesc",lockedMode.toString()));
			List<UserStatus> userStatusList=  getHibernateTemplate().findByCriteria(criteria);
			
			if(userStatusList==null || userStatusList.size()==SIZE_ZERO){
				return null;
			}else{
				return userStatusList.get(FIRST_RECORD);
			}
			
			
		} catch (DataAccessException e) {
			
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
			
		} catch (Exception e) {
			
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
			
		}
	}

	
}

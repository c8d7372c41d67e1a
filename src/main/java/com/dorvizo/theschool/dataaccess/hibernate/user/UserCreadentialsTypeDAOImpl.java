/*
 * Does the same persistence work as UserCreadentialsDAOImpl for the UserLoginType model: login
 * rows found by name, per-user general transaction info and security questions, status rows, and
 * AdminUserTypes looked up by name. Name-based finders and the save, update and delete calls go
 * through HibernateTemplate. The two by-user-id finders instead build a Criteria on getSession()
 * and join to userLoginType through an alias. Every finder returns the first matching row or null,
 * and every failure is logged and rethrown as DataException with a "user" or "section" code.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.api.user.UserCreadentialsTypeDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminUserTypes;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserTransactionInfo;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class UserCreadentialsTypeDAOImpl extends HibernateDaoSupport implements
		UserCreadentialsTypeDAO {

	/**
	 * The category comes from UserCreadentialsDAOImpl, so this class's log lines appear under that
	 * class's name and follow that logger's level settings.
	 */
	private static final Logger logger = Logger
			.getLogger(UserCreadentialsDAOImpl.class.getName());

	/**
	 * Case-insensitive exact match on userName. An invalid name returns null before the query,
	 * just as a name with no row does.
	 */
	@Override
	public UserLoginType findUserLoginTypeByUserName(String userName) throws DataException {
		logger.debug("Executing method findById in StudentDAOImpl");
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(UserLoginType.class);
			
			if (!DAOUtils.isValidSearchField(userName)) {
				return null;
			}
			criteria.add(Restrictions
					.eq("userName", userName).ignoreCase());

			
			List<UserLoginType> usersList =  getHibernateTemplate().findByCriteria(criteria);
			if(usersList.size() ==SIZE_ZERO){
				return null;
			}else{
				return usersList.get(FIRST_RECORD);
			}
			
			
		} catch (DataAccessException e) {
			// This finder and getUserType report with "section" codes, while the other methods
			// here use "user" codes.
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	/**
	 * The id is an Integer, so it may be null, and the validity check below turns that into a null
	 * result before any query runs.
	 */
	@Override
	public GeneralUserTransactionInfo findUserTransactionDetailsByUserId(
			Integer userId) throws DataException {
		try {
			logger.debug("Executing method findUserTransactionDetailsByUserId in ManageUserCreadentialsDAOImpl");
			// The Criteria comes from a Session obtained through getSession(), not from
			// HibernateTemplate. A HibernateException from list() is therefore not a
			// DataAccessException, and it lands in the generic catch as "user.unknown.other".
			Criteria criteria = getSession().createCriteria(GeneralUserTransactionInfo.class);

			// A null or 0 id matches no user
			if(!DAOUtils.isValidSearchFieldSelection(userId)){
				return null;
			}
			// createAlias adds an inner join to userLoginType under the name "user", so rows with
			// no linked login type are never returned. The id is then compared for equality on the
			// joined entity.
			criteria.createAlias("userLoginType","user")
					.add(Restrictions.eq("user.id", userId));

			// No order is set, so if several rows share one user id, which row comes first is up
			// to the database.
			List<GeneralUserTransactionInfo> userTransactionInfoList=  criteria.list();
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
	 * Same join-and-filter pattern as findUserTransactionDetailsByUserId, here reading general
	 * security questions.
	 */
	@Override
	public GeneralUserSecurityQuestions findGeneralUserSecurityQuestionsByUserId(
			Integer userId) throws DataException {
		try {
			logger.debug("Executing method findGeneralUserSecurityQuestionsByUserId in ManageUserCreadentialsDAOImpl");
			Criteria criteria = getSession().createCriteria(GeneralUserSecurityQuestions.class);

			// A null or 0 id matches no user
			if(!DAOUtils.isValidSearchFieldSelection(userId)){
				return null;
			}
			// The inner join through the alias "user" drops question rows that have no linked
			// login type.
			criteria.createAlias("userLoginType","user")
					.add(Restrictions.eq("user.id", userId));
			List<GeneralUserSecurityQuestions> userSecurityInfoList=  criteria.list();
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
	 * update needs an instance that already has an identifier. It reattaches the instance and does
	 * not insert a new row.
	 */
	@Override
	public void updateUserLoginTypeDetails(UserLoginType apUser) throws DataException {
		try {
			logger.debug("Executing method updateUserLoginTypeDetails in ManageUserCreadentialsDAOImpl");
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
	 * saveOrUpdate inserts when the instance is transient and updates otherwise, so calling this
	 * on an existing record changes that record.
	 */
	@Override
	public void createGeneralUserTransactionInfo(
			GeneralUserTransactionInfo apUserTxInfo) throws DataException {
		try {
			logger.debug("Executing method createGeneralUserTransactionInfo in ManageUserCreadentialsDAOImpl");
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
	 * Plain update. A new record would have to go through createGeneralUserTransactionInfo.
	 */
	@Override
	public void updateGeneralUserTransactionInfo(GeneralUserTransactionInfo apUserTxInfo)
			throws DataException {
		try {
			logger.debug("Executing method GeneralUserTransactionInfo in ManageUserCreadentialsDAOImpl");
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

	/**
	 * saveOrUpdate again, so this method both creates new question sets and updates existing ones.
	 */
	@Override
	public void createGeneralUserSecurityQuestions(
			GeneralUserSecurityQuestions apUserSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method createGeneralUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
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
	public void updateGeneralUserSecurityQuestions(GeneralUserSecurityQuestions userSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method updateGeneralUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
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
	 * Deletes the row for the given instance, which must carry its identifier.
	 */
	@Override
	public void removeGeneralUserSecurityQuestions(
			GeneralUserSecurityQuestions apUserSecurityInfo) throws DataException {
		try {
			logger.debug("Executing method removeGeneralUserSecurityQuestions in ManageUserCreadentialsDAOImpl");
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
	 * Unlike findUserLoginTypeByUserName, this match is case-sensitive and the name is not
	 * validated first.
	 */
	@Override
	public UserLoginType findUserSessionDataByUserName(
			String userName) throws DataException {
		try {
			logger.debug("Executing method findUserSessionDataByUserName in ManageUserCreadentialsDAOImpl");
			DetachedCriteria criteria = DetachedCriteria.forClass(UserLoginType.class);
			criteria.add(Restrictions.eq("userName",userName));
			// Null and empty lists both map to null. Among duplicate names, the first row the
			// database returns wins.
			List<UserLoginType> userList=  getHibernateTemplate().findByCriteria(criteria);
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
	 * Same lookup as UserCreadentialsDAOImpl.findUserStatus: LIKE on statusDesc with the enum's
	 * toString() and no wildcards added. A null argument throws inside the try and is reported as
	 * "user.unknown.other".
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

	/**
	 * Case-insensitive LIKE on userTypeName, using the name as returned by
	 * DAOUtils.processSearchInput rather than the raw input.
	 */
	@Override
	public AdminUserTypes getUserType(String name) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(AdminUserTypes.class);
			
			// A name that fails validation matches no type.
			if (DAOUtils.isValidSearchField(name)) {
				criteria.add(Restrictions
						.like("userTypeName",DAOUtils.processSearchInput(name)).ignoreCase());
			} else {
				return null;
			}

			
			// LIKE can match several types and no order is set, so the returned type is whichever
			// matching row the database lists first.
			List<AdminUserTypes> userTypeList =  getHibernateTemplate().findByCriteria(criteria);
			if(userTypeList == null || userTypeList.size() ==SIZE_ZERO ){
				return null;
			}else{
				return userTypeList.get(FIRST_RECORD);
			}
			
			
		} catch (DataAccessException e) {
			// Failures here use the "section" codes, the same as findUserLoginTypeByUserName.
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	
}

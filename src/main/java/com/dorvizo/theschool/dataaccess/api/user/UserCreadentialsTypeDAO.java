/*
 * Declares the credential operations for general users, in parallel with UserCreadentialsDAO but
 * working on UserLoginType and the General transaction and security-question entities, plus a
 * lookup of AdminUserTypes by a type string. Every method reports failure as DataException.
 */
package com.dorvizo.theschool.dataaccess.api.user;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.entities.AdminUserTypes;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.GeneralUserTransactionInfo;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;

public interface UserCreadentialsTypeDAO {
	
	public static final String UNCHECKED = "unchecked";

	public static final String RAWTYPES = "rawtypes";
	
	public static final int FIRST_RECORD = 0;
	
	public static final int SIZE_ZERO = 0;
	
	public UserLoginType findUserLoginTypeByUserName(String userName) throws DataException;
	
	/**
	 * User ids are boxed Integer here, so a null id can reach an implementation, unlike the long
	 * ids in UserCreadentialsDAO.
	 */
	public GeneralUserTransactionInfo findUserTransactionDetailsByUserId(Integer userId) throws DataException;
	
	/**
	 * Same signature as UserCreadentialsDAO.findUserStatus, so a class implementing both
	 * interfaces satisfies both with one method.
	 */
	public UserStatus findUserStatus(UserStatusType userStatusType) throws DataException;
	
	public void updateGeneralUserTransactionInfo(GeneralUserTransactionInfo generalUserTransactionInfo) throws DataException;
	
	public void updateUserLoginTypeDetails(UserLoginType userLoginType) throws DataException;
	
	public void createGeneralUserTransactionInfo(GeneralUserTransactionInfo generalUserTransactionInfo) throws DataException;
	
	public UserLoginType findUserSessionDataByUserName(String userName) throws DataException;
	
	public void createGeneralUserSecurityQuestions(GeneralUserSecurityQuestions generalUserSecurityQuestions) throws DataException;
	
	public GeneralUserSecurityQuestions findGeneralUserSecurityQuestionsByUserId(Integer userId) throws DataException;

	public void updateGeneralUserSecurityQuestions(GeneralUserSecurityQuestions generalUserSecurityQuestions) throws DataException;

	public void removeGeneralUserSecurityQuestions(final GeneralUserSecurityQuestions generalUserSecurityQuestions) throws DataException;
	
	public AdminUserTypes getUserType(String userType) throws DataException;
}

/*
 * Declares the data-access contract for one user's login credentials: finding the login by user
 * name, reading and writing the per-user transaction record and security questions by user id, and
 * resolving a status entity from a UserStatusType. Every method reports failure as DataException.
 */
package com.dorvizo.theschool.dataaccess.api.user;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserSecurityQuestions;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.entities.UserTransactionInfo;

public interface UserCreadentialsDAO {
	
	/**
	 * These four constants repeat those in ManageUserDAO, so a class implementing both interfaces
	 * must qualify them, e.g. UserCreadentialsDAO.UNCHECKED, since an unqualified use is ambiguous
	 * and will not compile.
	 */
	public static final String UNCHECKED = "unchecked";

	public static final String RAWTYPES = "rawtypes";
	
	public static final int FIRST_RECORD = 0;
	
	public static final int SIZE_ZERO = 0;
	
	public UserLogin findUserLoginByUserName(String userName) throws DataException;
	
	/**
	 * The user id is a primitive long here, whereas the general-user variant takes a nullable
	 * Integer.
	 */
	public UserTransactionInfo findUserTransactionDetailsByUserId(long userId) throws DataException;
	
	public UserStatus findUserStatus(UserStatusType userStatusType) throws DataException;
	
	public void updateUserTransactionInfo(UserTransactionInfo adminUserTransactionInfo) throws DataException;
	
	public void updateUserLoginDetails(UserLogin adminUserLogin) throws DataException;
	
	public void createUserTransactionInfo(UserTransactionInfo adminUserTransactionInfo) throws DataException;
	
	/**
	 * This has the same signature as findUserLoginByUserName, so the two are told apart only
	 * by what an implementation loads.
	 */
	public UserLogin findUserSessionDataByUserName(String userName) throws DataException;
	
	public void createUserSecurityQuestions(UserSecurityQuestions adminUserSecurityQuestions) throws DataException;
	
	public UserSecurityQuestions findUserSecurityQuestionsByUserId(long userId) throws DataException;

	public void updateUserSecurityQuestions(UserSecurityQuestions adminUserSecurityQuestions) throws DataException;

	public void removeUserSecurityQuestions(final UserSecurityQuestions adminUserSecurityQuestions) throws DataException;

}

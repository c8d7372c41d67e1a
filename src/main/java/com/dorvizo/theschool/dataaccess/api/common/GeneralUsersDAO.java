/*
 * Adds two single-result lookups of UserLoginType, by unid string and by user name, to the generic
 * CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.UserLoginType;

public interface GeneralUsersDAO extends GenericAbstractDAO {
	public UserLoginType findByUNID(String unid) throws DataException;
	public UserLoginType findByUserName(String userName) throws DataException;
}

/*
 * Adds findName, a lookup of one SubjectType by name, to the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;

public interface SubjectTypeDAO extends GenericAbstractDAO {
	public SubjectType findName(String subjectTypeName)throws DataException;
}

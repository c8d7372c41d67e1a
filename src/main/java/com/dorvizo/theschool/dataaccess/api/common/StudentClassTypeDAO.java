/*
 * Adds a lookup of one StudentClassType by name to the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.StudentClassType;

public interface StudentClassTypeDAO  extends GenericAbstractDAO{
	public StudentClassType findByName(String name) throws DataException;
}

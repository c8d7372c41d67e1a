/*
 * Adds a lookup of one Parent by UUID string to the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Parent;

public interface ParentsDAO extends GenericAbstractDAO {
	public Parent findByUUID(String uuid) throws DataException;

}

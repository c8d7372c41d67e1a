/*
 * Defines a common CRUD contract keyed by an Integer id. Each method declares its own type
 * parameter bounded by Generic, so the caller's assignment fixes the entity type.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Generic;

import java.util.List;

public interface GenericAbstractDAO {

	public <T extends Generic> T findById(Integer id) throws DataException;
	
	public <T extends Generic> void save(T entity) throws DataException;
	
	public <T extends Generic> void edit(T entity) throws DataException;
	
	public <T extends Generic> void delete(T entity) throws DataException;
	
	public <T extends Generic> List<T> loadAll() throws DataException;

}

/*
 * Adds a query that lists Teacher records for one subject id to the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Teacher;

import java.util.List;

public interface TeachersDAO extends GenericAbstractDAO {
	
	public List<Teacher> getBySubject(Integer subjectId) throws DataException;

}

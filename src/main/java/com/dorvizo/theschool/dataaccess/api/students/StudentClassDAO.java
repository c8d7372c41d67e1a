/*
 * Student class lookups, either one class by name or all classes, added to the generic operations
 * inherited from GenericAbstractDAO.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAO;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;

import java.util.List;

public interface StudentClassDAO extends GenericAbstractDAO {
	StudentClass findByName(String name) throws DataException ;
	List<StudentClass> loadAllClasses()throws DataException ;
}

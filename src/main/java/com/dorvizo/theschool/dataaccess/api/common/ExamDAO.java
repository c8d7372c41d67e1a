/*
 * Adds a lookup of one Exam by name to the generic CRUD operations.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Exam;

public interface ExamDAO extends GenericAbstractDAO {
	public Exam findByName(String name) throws DataException;
}

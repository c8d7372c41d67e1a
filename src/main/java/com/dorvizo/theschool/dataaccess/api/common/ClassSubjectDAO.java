/*
 * Adds to the generic CRUD operations a lookup by name and two queries keyed by one class id,
 * returning the ClassSubject records and the Student records for that class.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
import com.dorvizo.theschool.dataaccess.entities.Student;

import java.util.List;

public interface ClassSubjectDAO extends GenericAbstractDAO {
	public ClassSubject findByName(String name) throws DataException;
	public List<ClassSubject> loadAllByClassId(Integer classId) throws DataException;
	public List<Student> getStudentsByClassId(Integer classId) throws DataException;
}

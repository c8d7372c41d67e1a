/*
 * Persistence contract for former students: find one by id or by the fields of a student search,
 * list them all, and save or update one. The search finder returns a single record, not a list.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.OldStudent;

import java.util.List;

public interface OldStudentDAO {
	OldStudent findOldStudentById(Integer id) throws DataException;
	void UpdateOldStudent(OldStudent student) throws DataException;
	void saveOldStudent(OldStudent student)throws DataException;
	List<OldStudent> findAllOldStudents()throws DataException;
	OldStudent findOldStudentBySearch(StudentSearch data)throws DataException;

}

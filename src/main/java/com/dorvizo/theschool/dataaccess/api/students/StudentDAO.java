/*
 * Student lookups by admission number, unid or parent id, and a filtered list from a student
 * search. Generic operations come from GenericAbstractDAO. Parent lookups return a list, since
 * more than one student can match.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAO;
import com.dorvizo.theschool.dataaccess.entities.Student;

import java.util.List;

public interface StudentDAO extends GenericAbstractDAO {
	Student findByAdmissionNo(String admissionNo) throws DataException ;
	List<Student> findStudentsBySearch(StudentSearch data)  throws DataException ;
	List<Student> findByParentId(Integer parentId)  throws DataException ;
	Student findByUNID(String unid)  throws DataException ;
}

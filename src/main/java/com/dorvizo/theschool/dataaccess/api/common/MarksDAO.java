package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.StudentMarks;

import java.util.List;

public interface MarksDAO extends GenericAbstractDAO {
	/**
	 * Overloaded: the three-argument form also narrows by studentId.
	 */
	public List<StudentMarks> getMarks(Integer classId, Integer examId) throws DataException;
	/**
	 * Finds a single mark for one subject, exam and student.
	 */
	public StudentMarks findMark(Integer subjectId, Integer examId, Integer studentId) throws DataException;
	public List<StudentMarks> getMarks(Integer studentId, Integer classId, Integer examId) throws DataException;
	public List<StudentMarks> getStudentMarks(Integer studid) throws DataException;
}

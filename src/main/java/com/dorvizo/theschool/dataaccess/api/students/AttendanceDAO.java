/*
 * Attendance lookups by subject, by student or by both within a year and month, and a single
 * record for a student, subject and schedule date.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAO;
import com.dorvizo.theschool.dataaccess.entities.Attendance;

import java.util.List;

public interface AttendanceDAO extends GenericAbstractDAO {
	List<Attendance> findBySubjectId(Integer subjectId,Integer year, Integer month) throws DataException ;
	List<Attendance> findByStudentId(Integer studentId,Integer year, Integer month) throws DataException ;
	
	/**
	 * The student id comes before the subject id here, the reverse of their order in the method
	 * name.
	 */
	List<Attendance> findBySubjectIdStudentId(Integer studentId, Integer subjectId, Integer year, Integer month) throws DataException ;
	/**
	 * The schedule date is MM/dd/yyyy text and must match the stored date exactly.
	 */
	Attendance findAttendance(Integer studentId, Integer subjectId,String scheduleDate) throws DataException ;


}

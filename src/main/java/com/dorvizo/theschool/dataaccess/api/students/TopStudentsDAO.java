/*
 * Top student records are found by id, listed in full or by criteria, saved, updated and deleted.
 * They are also read per toppers group, either by group name or by group id with a limit.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.dto.TopStudentData;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.TopStudents;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.List;

public interface TopStudentsDAO {
	public TopStudents findById(Integer id) throws DataException;
	void update(TopStudents topStudents) throws DataException;
	void save(TopStudents topStudents)throws DataException;
	void delete(TopStudents topStudents)throws DataException;
	List<TopStudents> fetchAll() throws DataException;
	List<TopStudents> findByCriteria(TopStudentData data) throws DataException;
	/**
	 * The lookup is by the group's name string, passed in the toppersName parameter.
	 */
	List<TopStudents> getTopStudentsByToppersName(String toppersName)  throws DataException;
	/**
	 * The second argument caps how many records are returned.
	 */
	List<TopStudents> getTopStudentsByToppersId(Integer toppersGroupId,Integer limit) throws DataException;
	TopStudents findUploadedTopperByGroupId(Integer toppersGroupId) throws DataException;
	/**
	 * Returns toppers groups rather than top students, even though it is declared on this
	 * interface.
	 */
	List<ToppersGroup> getLimitedToppers()  throws DataException;
}

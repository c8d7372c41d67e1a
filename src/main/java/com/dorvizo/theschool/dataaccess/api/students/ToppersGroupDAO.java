/*
 * Toppers group persistence: find a group by id or name, save, update or delete one, list a year's
 * groups, filter groups by criteria, or take the active ones.
 */
package com.dorvizo.theschool.dataaccess.api.students;

import com.dorvizo.theschool.common.dto.ToppersGroupData;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.List;

public interface ToppersGroupDAO  {
	public ToppersGroup findById(Integer id) throws DataException;
	void update(ToppersGroup toppersGroup) throws DataException;
	void save(ToppersGroup toppersGroup)throws DataException;
	void delete(ToppersGroup toppersGroup)throws DataException;
	/**
	 * Takes a year, unlike TopStudentsDAO.fetchAll, which takes no argument.
	 */
	List<ToppersGroup> fetchAll(String year) throws DataException;
	List<ToppersGroup> findByCriteria(ToppersGroupData data) throws DataException;
	List<ToppersGroup> getActiveToppersGroup()  throws DataException;
	/**
	 * Pairs with findToppersGroupByName. Callers can check a name here before saving a new group.
	 */
	boolean isToppersGroupNameAvailable(String groupName)  throws DataException;
	ToppersGroup findToppersGroupByName(String name)  throws DataException;
}

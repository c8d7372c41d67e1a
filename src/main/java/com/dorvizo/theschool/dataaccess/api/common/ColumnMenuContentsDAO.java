/*
 * Manages ColumnMenuContents records by listing active or all entries, saving, updating, deleting,
 * and finding one by id or by id plus type string.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.ColumnMenuContents;

import java.util.List;

public interface ColumnMenuContentsDAO {
	public List<ColumnMenuContents> getActiveColumnMenuContents() throws DataException;
	public List<ColumnMenuContents> getAllColumnMenuContents() throws DataException;
	public void save(ColumnMenuContents contentObj) throws DataException;
	public void update(ColumnMenuContents contentObj) throws DataException;
	public void delete(ColumnMenuContents contentObj) throws DataException;
	public ColumnMenuContents getById(Integer cmcId) throws DataException;
	/**
	 * Matches on both the content id and the content type string.
	 */
	public ColumnMenuContents getByIdAndType(Integer contentId,String contentType)throws DataException;
	/**
	 * Returned as an Integer rather than an int, so a caller doing arithmetic on it should check
	 * for null before unboxing.
	 */
	public Integer getLastOrder()throws DataException;
}

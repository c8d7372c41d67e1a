/*
 * Declares only reads of reference data: view rows filtered by a type string, temporary rows
 * filtered the same way, and all temporary rows.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataTemp;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataView;

import java.util.List;

public interface ReferenceDataDAO {
	public List<ReferenceDataView> getReferenceData(String refType) throws DataException;
	public List<ReferenceDataTemp> getReferenceTempTypeList(String refType) throws DataException;
	public List<ReferenceDataTemp> getAllTempData() throws DataException;
}

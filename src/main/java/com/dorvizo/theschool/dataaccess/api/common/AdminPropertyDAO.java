/*
 * Reads and saves admin property records looked up by a name string: getProperties returns a list
 * for a name, getProp returns one record, and getAllProperties lists them all.
 */
package com.dorvizo.theschool.dataaccess.api.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.AdminProperties;

import java.util.List;

public interface AdminPropertyDAO {
	public List<AdminProperties> getProperties(String name) throws DataException;
	public List<AdminProperties> getAllProperties() throws DataException;
	public void save(AdminProperties properties) throws DataException;
	public AdminProperties getProp(String name) throws DataException;
}

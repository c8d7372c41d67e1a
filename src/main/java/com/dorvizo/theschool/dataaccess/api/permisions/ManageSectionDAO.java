package com.dorvizo.theschool.dataaccess.api.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.AdminSections;

import java.util.List;

public interface ManageSectionDAO {
	List<AdminSections> getSections() throws DataException;
	/**
	 * Returns the highest index among active sections as a long, 0 when there are none;
	 * createSection adds 1 to it.
	 */
	long getNextMaxSectionIndex() throws DataException;
	AdminSections findByName(String sectionName) throws DataException;
	void createSection(AdminSections section) throws DataException;
	void updateSection(AdminSections section) throws DataException;
	void removeSection(AdminSections section) throws DataException;
	/**
	 * Takes a primitive int, so a null id must be handled before calling.
	 */
	AdminSections findById(int id) throws DataException;
	/**
	 * Returns the section as a String, not an AdminSections entity.
	 */
	String findSectionByReportName(String reportName) throws DataException;

}

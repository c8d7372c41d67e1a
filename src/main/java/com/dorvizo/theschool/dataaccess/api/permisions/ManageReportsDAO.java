/*
 * Report lookups for the permissions area: all reports, reports not yet assigned to a section,
 * those of one section, one report by id, and the actions of a report, plus saving changes to a
 * report.
 */
package com.dorvizo.theschool.dataaccess.api.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;

import java.util.List;

public interface ManageReportsDAO {
	List<AdminReports> getReports() throws DataException;
	void updateReport(AdminReports report) throws DataException;
	AdminReports findByReportId(Integer reportId) throws DataException;
	/**
	 * Only the reports not yet assigned to a section; getReports returns them all.
	 */
	List<AdminReports> getAvailableReports() throws DataException;
	List<AdminReports> findBySectionId(Integer sectionId) throws DataException;
	List<AdminReportActions> getReportActionsFromReportId(Integer reportId) throws DataException;
}

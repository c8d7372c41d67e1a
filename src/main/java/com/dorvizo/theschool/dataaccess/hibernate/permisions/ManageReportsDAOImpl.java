/*
 * Reads and updates admin report records and their actions through Spring's HibernateTemplate,
 * which comes from extending HibernateDaoSupport. The queries cover all reports, reports with no
 * section, the reports of one section in index order, one report by id, and the actions of one
 * report. Each public method catches a DataAccessException first and then any other exception. It
 * logs the failure and rethrows it as a DataException keyed user.unknown.dataaccess or
 * user.unknown.other, so callers only have to handle DataException.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.permisions.ManageReportsDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ManageReportsDAOImpl extends HibernateDaoSupport implements ManageReportsDAO {
	
	
	/**
	 * One logger for the class, named by its fully qualified name and shared by all instances. The
	 * same name is also put into the debug messages.
	 */
	private static final String className = ManageReportsDAOImpl.class
			.getName();
	private static final Logger logger = Logger.getLogger(className);
	
	@Override
	public List<AdminReports> getReports() throws DataException {
		logger.debug(new StringBuilder("Executing method removeSection in")
				.append(className).toString());
		List<AdminReports> reportsList = null;
		try {
			// HQL with no where clause loads every AdminReports row, in no set order.
			reportsList = getHibernateTemplate().find("from AdminReports");
			logger.debug(new StringBuilder("reportsListin ").append(className)
					.append(" ").append(reportsList.size()).toString());
			return reportsList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	@Override
	public void updateReport(AdminReports report) throws DataException {
		try {
			logger.debug(new StringBuilder("Executing method updateReport in")
					.append(className).toString());
			// update attaches the given instance to the session and writes its state, so the
			// report is expected to carry the id of an existing row.
			getHibernateTemplate().update(report);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	@Override
	public AdminReports findByReportId(Integer id) throws DataException {
		logger.debug(new StringBuilder("Executing method findByReportId in").append(className).toString());
		try {
			// get reads at once rather than returning a lazy proxy, and returns null when no
			// report has this id, so callers must check for null.
			return getHibernateTemplate().get(AdminReports.class, id);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	@Override
	public List<AdminReports> getAvailableReports() throws DataException {
		logger.debug(new StringBuilder("Executing method getAvailableReports in")
				.append(className).toString());
		List<AdminReports> reportsList = null;
		DetachedCriteria criteria = DetachedCriteria.forClass(AdminReports.class);
		try {
			// reports not yet assigned to any section
			criteria.add(Restrictions.isNull("adminSections"));
			reportsList = getHibernateTemplate().findByCriteria(criteria);
			logger.debug(new StringBuilder("reportsListin ").append(className)
					.append(" ").append(reportsList.size()).toString());
			return reportsList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	@Override
	public List<AdminReportActions> getReportActionsFromReportId(Integer reportId)throws DataException {
		logger.debug(new StringBuilder("Executing method getReportActionsFromReportId in")
		.append(className).toString());
		List<AdminReportActions> reportActionsList = null;
		DetachedCriteria criteria = DetachedCriteria.forClass(AdminReportActions.class);
		try {
			// createAlias joins each action to its report so the filter can reach reportId.
			// Because it is an inner join, actions without a report are left out.
			criteria.createAlias("adminReports", "reports").add(Restrictions.eq("reports.reportId", reportId));
			reportActionsList = getHibernateTemplate().findByCriteria(criteria);
			// A report id with no actions gives an empty list rather than null.
			return reportActionsList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	@Override
	public List<AdminReports> findBySectionId(Integer id) throws DataException {
		logger.debug(new StringBuilder("Executing method findByReportId in")
				.append(className).toString());
		List<AdminReports> reportsList = null;
		DetachedCriteria criteria = DetachedCriteria.forClass(AdminReports.class);
		try {
			// The inner join to the section lets the filter reach sectionId, so reports with no
			// section never appear here, unlike in getAvailableReports.
			criteria.createAlias("adminSections", "section").add(Restrictions.eq("section.sectionId", id));
			// Ascending reportIndex returns reports stored with indexes 3, 1, 2 in the order 1, 2,
			// 3.
			criteria.addOrder(Order.asc("reportIndex"));
			reportsList = getHibernateTemplate().findByCriteria(criteria);
			return reportsList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
}

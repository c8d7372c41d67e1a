/*
 * Reads and changes admin section rows through Spring's HibernateTemplate and one native SQL
 * query. Listing and lookup by name see only rows with active=1. A new section is numbered by
 * taking the highest active sectionIndex and adding one, so createSection depends on
 * getNextMaxSectionIndex. Each method turns a Spring DataAccessException into a DataException
 * keyed "section.unknown.dataaccess" and any other exception into "section.unknown.other", logging
 * it before the throw. findSectionByReportName joins reports to sections and returns the section
 * name and display name joined by a comma.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.permisions.ManageSectionDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminSections;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ManageSectionDAOImpl extends HibernateDaoSupport implements
		ManageSectionDAO {

	/**
	 * Used as the logger category and inside the debug messages.
	 */
	private static final String className = ManageSectionDAOImpl.class
			.getName();
	private static Logger logger = Logger
			.getLogger(className);

	/**
	 * Method 'getSections'
	 * 
	 * @return List
	 */
	@Override
	public List<AdminSections> getSections() throws DataException {

		logger.debug("Executing method getSections in" + className);

		List<AdminSections> sectionList = null;
		try {
			// Returns active sections only, ascending by sectionIndex, the same order that
			// createSection extends by appending at max+1.
			sectionList = this.getHibernateTemplate().find(
					"from AdminSections sections where sections.active=1 order by sections.sectionIndex ASC ");

			logger.debug("sectionListin " + className + " "
					+ sectionList.size());
			return sectionList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void updateSection(AdminSections section) throws DataException {
		try {
			// update reattaches the given object and writes all its fields, so it expects a row
			// with that identifier to exist already.
			this.getHibernateTemplate().update(section);
			logger.debug("Executing method updateSection in" + className);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public AdminSections findById(int id) throws DataException {

		logger.debug("Executing method findById in" + className);

		try {
			// HibernateTemplate.get queries the database and returns null when no row has this id,
			// rather than throwing.
			return this.getHibernateTemplate().get(
					AdminSections.class, id);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@Override
	public void createSection(AdminSections section) throws DataException {
		try {
			logger.debug("Executing method persistSection in" + className);

			// Example: active sections with indexes 1, 2 and 5 give a max of 5, so the new section
			// gets 6. With no active section the max comes back as 0 and the new one gets 1. The
			// long is cast to int before adding.
			section.setSectionIndex((int)getNextMaxSectionIndex()+1);
			
			this.getHibernateTemplate().save(section);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (DataException dataExp) {
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void removeSection(AdminSections section) throws DataException {

		logger.debug("Executing method removeSection in" + className);
		try {
			// delete removes the row that backs the given entity.
			this.getHibernateTemplate().delete(section);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@Override
	public String findSectionByReportName(String reportName) throws DataException {
		logger.debug("Executing method findSectionByReportName in" + className);
		List list = null;
		// Copied into a final local so the anonymous callback can read it.
		final String name = reportName;
		String names="";
		try {
			list = this.getHibernateTemplate().execute(
					new HibernateCallback<List>() {
						@Override
						public List doInHibernate(Session s)
								throws HibernateException, SQLException {
							// The outer join keeps a report row even when it has no section, and
							// SECTION_NAME then comes back null. The report name is bound as
							// positional parameter 0.
							SQLQuery sql = s.createSQLQuery("SELECT section.SECTION_NAME,reports.UI_DISPLAY_NAME FROM THE_SCHOOL.ADMIN_REPORTS reports " +
									"LEFT OUTER JOIN THE_SCHOOL.ADMIN_SECTIONS section " +
									"ON reports.SECTION_ID=section.SECTION_ID " +
									"WHERE reports.REPORT_NAME=?");
							sql.setParameter(0, name);
							return sql.list();
						}
					});	
			
			 // Only the first result row is read. When the report name matches nothing, get(0)
			 // throws IndexOutOfBoundsException, which the catch below maps to
			 // "section.name.notexist".
			 Object[] row =(Object[]) list.get(0);
			 // If either column is null the method returns the empty string. For example, a report
			 // with no section gives "", while one in section "Exams" displayed as "Marks" gives
			 // "Exams,Marks".
			 if(row!=null && row[0]!=null && row[1]!=null){
				 names=(String) row[0]+","+(String) row[1];
			 }
		}

		catch (IndexOutOfBoundsException e) {
			DataException dataExp = new DataException("section.name.notexist",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return names;
	}

	@Override
	public long getNextMaxSectionIndex() throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminSections.class).setProjection(Projections.max("sectionIndex"));
			criteria.add(Restrictions.eq("active", 1));
			List<Number> list = getHibernateTemplate().findByCriteria(criteria);
			// A max over no rows yields a single null result, which is mapped to 0 so the first
			// section gets index 1.
			return list.get(0) == null ? 0 : list.get(0).longValue();
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	@Override
	public AdminSections findByName(String sectionName) throws DataException {
		try {
			// Returns the first active section with exactly this name, or null when there is none.
			// Inactive sections with the same name are ignored.
			List<AdminSections> sectionList = (List<AdminSections>) this
					.getHibernateTemplate()
					.find("from AdminSections section where section.sectionName = ? and section.active=1",
							sectionName);
			if (sectionList == null || sectionList.size() == 0)
				return null;
			AdminSections apSection = sectionList.get(0);
			return apSection;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
}

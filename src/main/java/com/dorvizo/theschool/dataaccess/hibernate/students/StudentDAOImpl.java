/*
 * Reads Student entities through Hibernate in four ways: a search that combines optional filters,
 * a lookup by unid, a lookup by admission number, and a list of students for a parent id. The
 * search runs a Criteria on the inherited current session. The other three run DetachedCriteria
 * through the inherited Hibernate template. Each method turns any failure into a logged
 * DataException carrying a message key, so callers handle one checked exception type.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.students.StudentDAO;
import com.dorvizo.theschool.dataaccess.entities.Student;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Prototype scope makes Spring build a new instance for each injection or lookup instead of
 * sharing one.
 */
@Scope("prototype")
public class StudentDAOImpl extends GenericAbstractDAOImpl<Student> implements StudentDAO{

	private static final Logger logger = Logger.getLogger(StudentDAOImpl.class
			.getName());
	
	/**
	 * Hands the entity type to the generic base class so its shared operations act on Student.
	 */
	@Override
	protected Class<Student> getDomainClass() {
		return Student.class;
	}

	@Override
	public List<Student> findStudentsBySearch(StudentSearch studentSearch) throws DataException {
		logger.debug("Executing method listCmsPage in StudentDAOImpl");
		
		try {
			// The filters below are independent. Each one whose input passes the DAOUtils check
			// adds an AND condition, and if none pass, every student is returned.
			Criteria criteria = getSession()
				.createCriteria(Student.class);
	
			if (DAOUtils.isValidSearchField(studentSearch.getStudentName())) {
				criteria.add(
						Restrictions.like("firstname",
								DAOUtils.processSearchInput(studentSearch.getStudentName())).ignoreCase());
			}
			// The date range applies only when both ends are given. The comparison is inclusive,
			// so a student who joined on either end date matches.
			if (DAOUtils.isValidSearchField(studentSearch.getFromDateOfJoin()) && DAOUtils.isValidSearchField(studentSearch.getToDateOfJoin())) {
				criteria.add(
						Restrictions.between("dateOfJoin",
								TSDateUtil.dateStringToDate(studentSearch.getFromDateOfJoin()), TSDateUtil.dateStringToDate(studentSearch.getToDateOfJoin())));
			}
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getSectionOfClass())) {
				criteria.add(
						Restrictions.like("sectionOfClass",
								DAOUtils.processSearchInput(studentSearch.getSectionOfClass())).ignoreCase());
			}
			// Roll number and hall ticket number are passed to like as entered, without
			// processSearchInput or ignoreCase, so their case must match the stored values.
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getRollNumber())) {
				criteria.add(
						Restrictions.like("rollnumber",
								studentSearch.getRollNumber()));
			}
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getHallTiketNo())) {
				criteria.add(
						Restrictions.like("hallTktnumber",
								studentSearch.getHallTiketNo()));
			}
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getStudentClass())) {
				// The alias joins the studentClass association so that its className can be
				// compared, ignoring case, with the processed input.
				criteria.createAlias("studentClass", "scl")
							.add(Restrictions.eq("scl.className",
									DAOUtils.processSearchInput(studentSearch.getStudentClass())).ignoreCase());
			}
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getCampus())) {
				criteria.add(
						Restrictions.like("campus",
								DAOUtils.processSearchInput(studentSearch.getCampus())).ignoreCase());
			}
			
	        criteria.addOrder(Order.desc("lastmodified"));
			// Removes repeated Student rows in memory, so each student appears once.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
			@SuppressWarnings("unchecked")
			List<Student> studentList = (List<Student>)  criteria
		        		.list();
	
			return studentList;
		}catch(DataAccessException e) {
			
			// DataAccessException is caught before Exception because it is an unchecked subclass;
			// with the catches reversed this block would not compile.
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			// Any other failure ends up here, including a NullPointerException when studentSearch
			// is null, or anything the date conversion throws.
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@Override
	public Student findByUNID(String unid) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Student.class);

			// A unid that fails the check returns null without querying. A valid one is trimmed
			// and compared ignoring case.
			if (DAOUtils.isValidSearchField(unid)) {
				criteria.add(Restrictions.eq("unid", unid.trim()).ignoreCase());
			} else {
				return null;
			}

			@SuppressWarnings("unchecked")
			List<Student> stList = (List<Student>) getHibernateTemplate()
					.findByCriteria(criteria);

			if (stList == null || stList.size() == 0) {
				return null;
			}
			// No order is set, so if several students share the unid, which one is returned
			// depends on the database.
			return stList.get(0);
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


	@SuppressWarnings("unchecked")
	@Override
	public List<Student> findByParentId(Integer parentId) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Student.class);

			// If parentId fails the check, no restriction is added and the query returns every
			// student.
			if (DAOUtils.isValidSearchFieldSelection(parentId)) {
				criteria.createAlias("parent" ,"pa")
				.add(Restrictions.eq("pa.id",
						parentId));
			}
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			List<Student> stList = (List<Student>) getHibernateTemplate()
					.findByCriteria(criteria);

			return stList;
		} catch (DataAccessException e) {

			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@Override
	public Student findByAdmissionNo(String admissionNo) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Student.class);

			// Unlike findByUNID, this uses the selection check. Invalid input still returns null
			// before any query, and a valid number is trimmed and compared ignoring case.
			if (DAOUtils.isValidSearchFieldSelection(admissionNo)) {
				criteria.add(Restrictions.eq("admissionNumber", admissionNo.trim()).ignoreCase());
			} else {
				return null;
			}
				
			@SuppressWarnings("unchecked")
			List<Student> stList = (List<Student>) getHibernateTemplate()
					.findByCriteria(criteria);
			
			if (stList == null || stList.size() == 0) {
				return null;
			}
			return stList.get(0);

		} catch (DataAccessException e) {

			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e){
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}

	}

	

	
}

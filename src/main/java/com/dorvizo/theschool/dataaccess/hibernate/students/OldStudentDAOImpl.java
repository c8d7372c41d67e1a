/*
 * Stores and finds OldStudent records through Spring's HibernateTemplate. findOldStudentBySearch
 * ANDs together one like filter for each search field that passes DAOUtils validation. It orders
 * by lastmodified descending and returns only the newest match, or null. The two find methods wrap
 * failures in DataException. The update, save and load-all methods have no catch, so their
 * exceptions reach the caller unchanged.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.students.OldStudentDAO;
import com.dorvizo.theschool.dataaccess.entities.OldStudent;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OldStudentDAOImpl extends HibernateDaoSupport implements
		OldStudentDAO {
	
	private static final Logger logger = Logger.getLogger(OldStudentDAOImpl.class);

	@SuppressWarnings("unchecked")
	@Override
	public OldStudent findOldStudentById(Integer id) throws DataException{
		
		logger.debug("Executing method findById in OldStudentDAOImpl");

		try {
			// Returns null when no OldStudent has this id. Failures use the "section.unknown" keys
			// rather than the "user.unknown" keys of the search method.
			return this.getHibernateTemplate().get(OldStudent.class, id);

		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void UpdateOldStudent(OldStudent student) throws DataException {
		// update expects the student to exist in the database already.
		this.getHibernateTemplate().update(student);
	}

	@Override
	public void saveOldStudent(OldStudent student) throws DataException{
		// saveOrUpdate inserts a transient student and updates one that Hibernate sees as already
		// persisted.
		this.getHibernateTemplate().saveOrUpdate(student);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OldStudent> findAllOldStudents() throws DataException{
		// Returns every row, with no filter and no ordering.
		return this.getHibernateTemplate().loadAll(OldStudent.class);
	}

	@Override
	public OldStudent findOldStudentBySearch(StudentSearch studentSearch)
			throws DataException {
		logger.debug("Executing method listCmsPage in EventGalleryDAOImpl");
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(OldStudent.class);
			if(DAOUtils.isValidSearchField(studentSearch.getStudentName())){
				// Name, join date and pass-out year go through processSearchInput and match
				// case-insensitively. The hall ticket goes to like as an Integer, the roll number
				// unchanged.
				criteria.add(Restrictions.like("stundentName", 
						DAOUtils.processSearchInput(studentSearch.getStudentName())).ignoreCase());
			}
			if(DAOUtils.isValidSearchField(studentSearch.getDateOfJoin())){
				criteria.add(Restrictions.like("dateOfJoin", 
						DAOUtils.processSearchInput(studentSearch.getDateOfJoin())).ignoreCase());
			}
			if(DAOUtils.isValidSearchField(studentSearch.getYearOfPassOut())){
				criteria.add(Restrictions.like("yearOfPassOut", 
						DAOUtils.processSearchInput(studentSearch.getYearOfPassOut())).ignoreCase());
			}
			if (DAOUtils.isValidSearchFieldSelection(studentSearch.getHallTiketNo())) {
				// The hall ticket is parsed with Integer.valueOf. Non-numeric input throws
				// NumberFormatException, which surfaces as "user.unknown.dberror".
				criteria.add(Restrictions.like("hallTiketNo", Integer.valueOf(studentSearch.getHallTiketNo())));
			}
			if(DAOUtils.isValidSearchFieldSelection(studentSearch.getRollNumber())){
				criteria.add(Restrictions.like("rollnumber", studentSearch.getRollNumber()));
			}
			// Newest first, so get(0) below is the most recently modified match. With no valid
			// field at all, it is the newest row in the table.
			criteria.addOrder(Order.desc("lastmodified"));
			List<OldStudent> oldStudentList = (List<OldStudent>)this.getHibernateTemplate().findByCriteria(criteria);
			if (oldStudentList == null || oldStudentList.size() == 0) {
				return null;
			}
			return oldStudentList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}	
	}
}

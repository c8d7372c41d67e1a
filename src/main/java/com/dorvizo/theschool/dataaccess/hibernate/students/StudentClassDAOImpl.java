/*
 * Reads StudentClass rows with Hibernate Criteria on the session supplied by
 * GenericAbstractDAOImpl. There are two operations: a lookup by name and a full listing ordered by
 * id. A Spring DataAccessException becomes DataException "user.unknown.dataaccess", and any other
 * exception becomes "user.unknown.dberror".
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.students.StudentClassDAO;
import com.dorvizo.theschool.dataaccess.entities.StudentClass;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

@Scope("prototype")
public class StudentClassDAOImpl extends GenericAbstractDAOImpl<StudentClass>
		implements StudentClassDAO {
	
	@Override
	protected Class<StudentClass> getDomainClass() {
		return StudentClass.class;
	}

	@Override
	public StudentClass findByName(String name) throws DataException {
		logger.debug("Executing method listCmsPage in StudentClassDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(StudentClass.class);
			if(DAOUtils.isValidSearchFieldSelection(name)){
				// Matching on classid is a case-insensitive like on the processed name, so several
				// classes can match. Only the first is used.
				criteria.add(Restrictions.like("classid", DAOUtils.processSearchInput(name)).ignoreCase());  
			}
			List<StudentClass> clList = (List<StudentClass>) criteria.list();
			// No match gives a new empty StudentClass rather than null, so callers must inspect
			// its fields instead of testing for null. When the name fails the check, no filter is
			// added and the first row of an unordered query is returned.
			if(clList!=null && clList.size()>0)
				return clList.get(0);
			else
				return new StudentClass();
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

	@Override
	public List<StudentClass> loadAllClasses() throws DataException {
		logger.debug("Executing method listCmsPage in StudentClassDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(StudentClass.class);
			// Drops repeated StudentClass rows from the result. The list is ascending by id.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.addOrder(Order.asc("id"));
			List<StudentClass> clList = (List<StudentClass>) criteria.list();
			return clList;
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

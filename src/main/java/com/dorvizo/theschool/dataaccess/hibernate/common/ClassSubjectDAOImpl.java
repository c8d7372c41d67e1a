/*
 * Data access for ClassSubject entities, built on GenericAbstractDAOImpl. It adds a lookup by
 * subject name and lists of the subjects or students belonging to a class id. Subject queries run
 * as DetachedCriteria through HibernateTemplate. The student query uses a Criteria from the
 * current Session. Every method wraps failures in a logged DataException whose message key tells
 * data access errors apart from other errors.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ClassSubjectDAO;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.entities.ClassSubject;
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

@Scope("prototype")
public class ClassSubjectDAOImpl extends GenericAbstractDAOImpl<ClassSubject> implements ClassSubjectDAO {

	private static final Logger logger = Logger.getLogger(ClassSubjectDAOImpl.class.getName());

	@Override
	protected Class<ClassSubject> getDomainClass(){
		return ClassSubject.class;
	}

	@Override
	public ClassSubject findByName(String name) throws DataException {
		logger.debug("Executing method findById in ClassSubjectDAOImpl");
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(ClassSubject.class);
			if(DAOUtils.isValidSearchField(name)){
				// The processed name is used as a case-insensitive LIKE pattern on subjectName. No
				// order is set, so when several subjects match, which one comes first is not
				// defined. A rejected name adds no restriction, and the first subject of the whole
				// table is returned.
				criteria.add(Restrictions.like("subjectName",DAOUtils.processSearchInput(name)).ignoreCase());
			}
			List<ClassSubject> subjectsList = getHibernateTemplate().findByCriteria(criteria);
			if(subjectsList == null || subjectsList.size() == 0)
				return null;
			else
				return subjectsList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ClassSubject> loadAllByClassId(Integer classid) throws DataException{
		logger.debug("Executing method findById in ClassSubjectDAOImpl");
		try{
			DetachedCriteria criteria = DetachedCriteria.forClass(ClassSubject.class);
			if(DAOUtils.isValidSearchFieldSelection(classid)){
				// The restriction is on the studentClass association's id. When classid is
				// rejected, subjects of every class are returned.
				criteria.add(Restrictions.like("studentClass.id",classid));
			}
			// DISTINCT_ROOT_ENTITY removes, in memory, any duplicate ClassSubject rows that joins
			// produce. Ordering by id gives a stable ascending list.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.addOrder(Order.asc("id"));
			List<ClassSubject> subjectsList = getHibernateTemplate().findByCriteria(criteria);
			return subjectsList;
		}catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Student> getStudentsByClassId(Integer classid) throws DataException{
		logger.debug("Executing method findById in ClassSubjectDAOImpl");
		try{
			// This Criteria runs directly on the Session, not through HibernateTemplate, so
			// Hibernate exceptions are not translated into DataAccessException. They fall into the
			// general catch and get the "section.unknown.other" key.
			Criteria criteria = this.getSession().createCriteria(Student.class);
			if(DAOUtils.isValidSearchFieldSelection(classid)){
				// The alias adds an inner join on studentClass, so students with no class are left
				// out when the filter applies. A rejected classid lists every student.
				criteria.createAlias("studentClass", "scl")
					  .add(Restrictions.eq("scl.id",classid));
			}
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// Students come back sorted by rollnumber, ascending.
			criteria.addOrder(Order.asc("rollnumber"));
			List<Student> students = (List<Student>) criteria.list();
			return students;
		}catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}
}

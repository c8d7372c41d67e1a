/*
 * Looks up Exam rows by name on top of the generic DAO base class, to which getDomainClass hands
 * Exam.class. The logger and the HibernateTemplate used here are inherited. The prototype scope
 * makes Spring build a new instance each time this bean is looked up or injected.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ExamDAO;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.entities.Exam;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

@Scope(value = "prototype")
public class ExamDAOImpl extends GenericAbstractDAOImpl<Exam> implements
		ExamDAO {
	@Override
	protected Class<Exam> getDomainClass() {
		return Exam.class;
	}

	@Override
	public Exam findByName(String name) throws DataException {
		logger.debug("Executing method findById in ClassSubjectDAOImpl");
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			DetachedCriteria criteria = DetachedCriteria
					.forClass(Exam.class);
			// A name that fails the check adds no filter, so the query then covers every exam. A
			// valid name is processed and matched with like, ignoring case.
			if (DAOUtils.isValidSearchField(name)) {
				criteria.add(Restrictions.like(
						"examName", DAOUtils.processSearchInput(name))
						.ignoreCase());
			}
			@SuppressWarnings("rawtypes")
			List examList = getHibernateTemplate().findByCriteria(criteria);

			// With several matches, or with no filter at all, the first row of an unordered result
			// is returned. No rows gives null.
			if (examList == null || examList.size() == 0) {
				return null;
			} else {
				return (Exam) examList.get(0);
			}
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}


}

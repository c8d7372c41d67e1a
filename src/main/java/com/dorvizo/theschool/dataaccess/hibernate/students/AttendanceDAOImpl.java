/*
 * Looks up Attendance records with a Hibernate Criteria built on the session from
 * GenericAbstractDAOImpl. The three list methods share one shape. Each has an optional join on
 * student and/or subject filtered by id, and an optional inclusive one-month window from
 * TSDateUtil.getStartEndDates. Results are ordered by attdate ascending, with a distinct-root
 * transform. findAttendance narrows to one exact date and expects at most one row. A Spring
 * DataAccessException becomes DataException "user.unknown.dataaccess"; every other exception,
 * including Hibernate's own from the session, becomes "user.unknown.dberror".
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.students.AttendanceDAO;
import com.dorvizo.theschool.dataaccess.entities.Attendance;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

@Scope("prototype")
public class AttendanceDAOImpl extends GenericAbstractDAOImpl<Attendance>
		implements AttendanceDAO {
	
	/** {@inheritDoc} */
	@Override
	protected Class<Attendance> getDomainClass() {
		return Attendance.class;
	}

	@Override
	public List<Attendance> findBySubjectId(Integer subjectid,Integer year,Integer month) throws DataException {
		logger.debug("Executing method listCmsPage in AttendanceDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(Attendance.class);
			if (DAOUtils.isValidSearchFieldSelection(subjectid)) {
				// The subject association is joined under alias "sub". When subjectid fails
				// isValidSearchFieldSelection, no subject filter is added at all.
				criteria.createCriteria("subject", "sub")
				.add(Restrictions.eq("sub.id", subjectid));
			}
			// The window is computed before the check, but its two timestamps are used only when
			// both year and month pass. Otherwise no date bound is applied.
			List<Timestamp> tlist=TSDateUtil.getStartEndDates(year, month);
			if (DAOUtils.isValidSearchFieldSelection(year) && DAOUtils.isValidSearchFieldSelection(month)) {
				// Both bounds are inclusive: element 0 is the start of the window and element 1
				// its end.
				criteria.add(Restrictions.ge("attdate",tlist.get(0)));
				criteria.add(Restrictions.le("attdate",tlist.get(1)));
			}
			criteria.addOrder(Order.asc("attdate"));
			// Collapses repeated root rows from the joins, so each Attendance appears once in the
			// list.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			List<Attendance> atndList = (List<Attendance>) criteria.list();
			return atndList;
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
	public List<Attendance> findByStudentId(Integer stuid,Integer year,Integer month) throws DataException {
		logger.debug("Executing method listCmsPage in AttendanceDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(Attendance.class);
			if (DAOUtils.isValidSearchFieldSelection(stuid)) {
				// Same shape as findBySubjectId, but the join is on the student association under
				// alias "stu".
				criteria.createCriteria("student", "stu")
				.add(Restrictions.eq("stu.id", stuid));
			}
			List<Timestamp> tlist=TSDateUtil.getStartEndDates(year, month);
			if (DAOUtils.isValidSearchFieldSelection(year) && DAOUtils.isValidSearchFieldSelection(month)) {
				criteria.add(Restrictions.ge("attdate",tlist.get(0)));
				criteria.add(Restrictions.le("attdate",tlist.get(1)));
			}
			criteria.addOrder(Order.asc("attdate"));
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			List<Attendance> atndList = (List<Attendance>) criteria.list();
			return atndList;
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
	public List<Attendance> findBySubjectIdStudentId(Integer stuid, Integer subjectid,Integer year,Integer month)
			throws DataException {
		logger.debug("Executing method listCmsPage in AttendanceDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(Attendance.class);
			// Both joins can apply together, which gives one student's attendance in one subject.
			// Either join is skipped when its id fails the check.
			if (DAOUtils.isValidSearchFieldSelection(stuid)) {
				criteria.createCriteria("student", "stu")
				.add(Restrictions.eq("stu.id", stuid));
			}
			if (DAOUtils.isValidSearchFieldSelection(subjectid)) {
				criteria.createCriteria("subject", "sub")
				.add(Restrictions.eq("sub.id", subjectid));
			}
			List<Timestamp> tlist=TSDateUtil.getStartEndDates(year, month);
			if (DAOUtils.isValidSearchFieldSelection(year) && DAOUtils.isValidSearchFieldSelection(month)) {
				criteria.add(Restrictions.ge("attdate",tlist.get(0)));
				criteria.add(Restrictions.le("attdate",tlist.get(1)));
			}
			criteria.addOrder(Order.asc("attdate"));
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			List<Attendance> atndList = (List<Attendance>) criteria.list();
			return atndList;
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
	public Attendance findAttendance(Integer stuid, Integer subjectid,String date) throws DataException {
		logger.debug("Executing method listCmsPage in AttendanceDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(Attendance.class);
			if (DAOUtils.isValidSearchFieldSelection(stuid)) {
				criteria.createCriteria("student", "stu")
				.add(Restrictions.eq("stu.id", stuid));
			}
			if (DAOUtils.isValidSearchFieldSelection(subjectid)) {
				criteria.createCriteria("subject", "sub")
				.add(Restrictions.eq("sub.id", subjectid));
			}
			date.split("/");
			// The string is converted by TSDateUtil.dateStringToTimestamp, and the stored attdate
			// must equal that Timestamp exactly.
			criteria.add(Restrictions.eq("attdate", TSDateUtil.dateStringToTimestamp(date)));
			criteria.addOrder(Order.asc("attdate"));
			// uniqueResult returns null when nothing matches. It throws when more than one row
			// matches, and the generic catch reports that as "user.unknown.dberror".
			Attendance at = (Attendance) criteria.uniqueResult();
			return at;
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

/*
 * Reads student marks through Hibernate Criteria queries opened on the session from getSession.
 * Each query filters by exam, class, subject or student only when DAOUtils accepts the given id.
 * Each filter joins an association under an alias and compares its id, so an omitted or rejected
 * id widens the result instead of failing. A Spring DataAccessException and any other exception
 * are each wrapped in a DataException with a different message key, logged with the cause and
 * rethrown, so callers see only DataException.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.common.MarksDAO;
import com.dorvizo.theschool.dataaccess.entities.StudentMarks;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Student marks DAO implementation
 * class serves Marks processing needs
 */
@Scope("prototype")
public class MarksDAOImpl extends GenericAbstractDAOImpl<StudentMarks> implements MarksDAO {

    @Override
    protected Class<StudentMarks> getDomainClass() {
        // Reports StudentMarks as the entity type handled by the generic base.
        return StudentMarks.class;
    }

    /**
     * Lists marks for one exam and one class. With examId 3 and classid 7 it returns marks whose
     * exam id is 3 and whose subject belongs to class 7. A rejected id drops that condition, and
     * rejecting both returns every mark.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<StudentMarks> getMarks(final Integer classid, final Integer examId)
            throws DataException {
        logger.debug("Executing method findById in MarksDAOImpl");

        try {
            Criteria criteria = getSession().createCriteria(StudentMarks.class);

            if (DAOUtils.isValidSearchFieldSelection(examId)) {
                criteria.createAlias("exam", "xm").add(
                        Restrictions.eq("xm.id", examId));
            }


            if (DAOUtils.isValidSearchFieldSelection(classid)) {
                // Joins subject and then its studentClass, so the class test reaches the class
                // through the subject; the second alias path resolves only because sj is created
                // first.
                criteria.createAlias("subject", "sj").createAlias("sj.studentClass", "cl").add(
                        Restrictions.eq("cl.id", classid));
            }

            // Joins can return the same mark on several rows; this transformer keeps each root
            // entity once, in memory after the query has run.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            final List<StudentMarks> marks = criteria.list();
            return marks;

        } catch (DataAccessException e) {
            // This DataAccessException branch must stay before the general Exception branch, since
            // Java rejects a catch of a subtype placed after its supertype.
            final DataException dataExp = new DataException(
                    "section.unknown.dataaccess", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        } catch (Exception e) {
            final DataException dataExp = new DataException(
                    "section.unknown.other", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        }
    }

    /**
     * Lists the marks of one student by joining student; a studentId that DAOUtils rejects adds no
     * restriction, so every mark is returned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<StudentMarks> getStudentMarks(final Integer studentId)
            throws DataException {
        logger.debug("Executing method findById in MarksDAOImpl");

        try {
            Criteria criteria = getSession().createCriteria(StudentMarks.class);

            if (DAOUtils.isValidSearchFieldSelection(studentId)) {
                criteria.createAlias("student", "st").add(
                        Restrictions.eq("st.id", studentId));
            }
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            final List<StudentMarks> marks = criteria.list();
            return marks;

        } catch (DataAccessException e) {
            final DataException dataExp = new DataException(
                    "section.unknown.dataaccess", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        } catch (Exception e) {
            final DataException dataExp = new DataException(
                    "section.unknown.other", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        }
    }

    @Override
    public StudentMarks findMark(final Integer subjectid, final Integer examId, final Integer stuid)
            throws DataException {
        logger.debug("Executing method findMark in MarksDAOImpl");

        try {
            Criteria criteria = getSession().createCriteria(StudentMarks.class);

            // All three ids must pass together; if any one is rejected, none of the joins is added
            // and the query covers every mark.
            if (DAOUtils.isValidSearchFieldSelection(stuid) && DAOUtils.isValidSearchFieldSelection(subjectid)
                    && DAOUtils.isValidSearchFieldSelection(examId)) {
                // Each createCriteria opens a sub-criteria on an association, and the restriction
                // added to it applies to that joined entity through its alias.
                criteria.createCriteria("student", "stu").add(Restrictions.eq("stu.id", stuid));
                criteria.createCriteria("subject", "sub").add(Restrictions.eq("sub.id", subjectid));
                criteria.createCriteria("exam", "xm").add(Restrictions.eq("xm.id", examId));
            }

            // uniqueResult gives null when nothing matches and throws when more than one row comes
            // back; that exception lands in the second catch under user.unknown.dberror.
            final StudentMarks mk = (StudentMarks) criteria.uniqueResult();

            return mk;

        } catch (DataAccessException e) {
            final DataException dataExp = new DataException(
                    "user.unknown.dataaccess", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        } catch (Exception e) {
            final DataException dataExp = new DataException(
                    "user.unknown.dberror", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        }
    }

    /**
     * Lists marks with the exam, student and class filters combined, each applied only when
     * DAOUtils accepts its id. With studentId 5, classid 7 and a rejected examId, the result is
     * student 5's marks in subjects of class 7.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<StudentMarks> getMarks(final Integer studentId, final Integer classid, final Integer examId)
            throws DataException {
        logger.debug("Executing method findById in MarksDAOImpl");

        try {
            Criteria criteria = getSession().createCriteria(StudentMarks.class);

            if (DAOUtils.isValidSearchFieldSelection(examId)) {
                criteria.createAlias("exam", "xm").add(
                        Restrictions.eq("xm.id", examId));
            }

            if (DAOUtils.isValidSearchFieldSelection(studentId)) {
                criteria.createAlias("student", "st").add(
                        Restrictions.eq("st.id", studentId));
            }

            if (DAOUtils.isValidSearchFieldSelection(classid)) {
                // Ordering by subject id is added only inside this branch because the sj alias
                // exists only after the subject join; without a class filter the list has no set
                // order.
                criteria.createAlias("subject", "sj").createAlias("sj.studentClass", "cl").add(
                        Restrictions.eq("cl.id", classid)).addOrder(Order.asc("sj.id"));
            }

            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            final List<StudentMarks> marks = criteria.list();
            return marks;

        } catch (DataAccessException e) {
            final DataException dataExp = new DataException(
                    "section.unknown.dataaccess", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        } catch (Exception e) {
            final DataException dataExp = new DataException(
                    "section.unknown.other", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        }
    }
}

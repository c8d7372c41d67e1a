/*
 * Finds teachers linked to a subject type through a Criteria query on the session, and wraps any
 * failure in a DataException with a message key after logging it.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.common.TeachersDAO;
import com.dorvizo.theschool.dataaccess.entities.Teacher;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Teachers DAO implementation
 * class serves Teacher processing needs
 *
 */
@Scope("prototype")
public class TeachersDAOImpl extends GenericAbstractDAOImpl<Teacher> implements TeachersDAO {

    @Override
    protected Class<Teacher> getDomainClass() {
        return Teacher.class;
    }

    /**
     * Joins subjectType under alias sType and keeps teachers whose subject type id equals
     * subjectTypeId; if DAOUtils rejects the id, no join is made and all teachers are returned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Teacher> getBySubject(final Integer subjectTypeId) throws DataException {
        // Overwritten by the query result; the method either returns that result or throws.
        List<Teacher> teachers = new ArrayList<Teacher>();

        try {
            Criteria criteria = getSession().createCriteria(Teacher.class);

            if (DAOUtils.isValidSearchFieldSelection(subjectTypeId)) {
                criteria.createAlias("subjectType", "sType").add(
                        Restrictions.eq("sType.id", subjectTypeId));
            }

            // Drops repeated Teacher roots that the join may yield, so each teacher appears once
            // in the list.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            teachers = criteria.list();

            return teachers;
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

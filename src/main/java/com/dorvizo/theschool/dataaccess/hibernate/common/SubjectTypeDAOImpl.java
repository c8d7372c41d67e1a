/*
 * Looks up a subject type by name through a Criteria query, picking the most recently modified
 * match when several exist, and wraps failures in DataException after logging them.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.common.SubjectTypeDAO;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Subject Type DAO implementation
 * class serves subject processing needs
 *
 */
@Scope("prototype")
public class SubjectTypeDAOImpl extends GenericAbstractDAOImpl<SubjectType> implements SubjectTypeDAO {
    private static final Logger logger = Logger
            .getLogger(SubjectTypeDAOImpl.class.getName());

    @Override
    protected Class<SubjectType> getDomainClass() {
        return SubjectType.class;
    }

    /**
     * Compares subjectName with the whole name, ignoring case, sorts by lastmodified descending
     * and returns the first row. With types named Math and math, the one modified last wins. If
     * DAOUtils rejects name, the most recently modified subject type of all is returned, or null
     * on an empty table.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubjectType findName(final String name) throws DataException {
        // This empty list is replaced by the query result before it is read.
        List<SubjectType> subList = new ArrayList<SubjectType>();
        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(SubjectType.class);

            if (DAOUtils.isValidSearchFieldSelection(name)) {
                criteria.add(Restrictions.eq("subjectName", name).ignoreCase());
            }

            criteria.addOrder(Order.desc("lastmodified"));

            subList = getHibernateTemplate().findByCriteria(criteria);

            if (subList == null || subList.size() == 0) {
                return null;
            }
            return subList.get(0);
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

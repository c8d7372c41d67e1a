package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.common.ParentsDAO;
import com.dorvizo.theschool.dataaccess.entities.Parent;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Parents DAO implementation
 * class serves parent processing needs
 */
@Scope("prototype")
public class ParentsDAOImpl extends GenericAbstractDAOImpl<Parent> implements
        ParentsDAO {

    /**
     * @see com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl#getDomainClass()
     */
    @Override
    protected Class<Parent> getDomainClass() {
        return Parent.class;
    }

    /**
     * Returns the first parent whose unid matches, or null. The input passes through
     * DAOUtils.processSearchInput before the case-insensitive like. A value rejected by
     * isValidSearchField matches no parent, so null comes back.
     * With no ordering, which of several matches is first is not fixed.
     */
    @Override
    public Parent findByUUID(String unid) throws DataException {
        logger.debug("Executing method findById in ClassSubjectDAOImpl");

        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(Parent.class);

            if (DAOUtils.isValidSearchField(unid)) {
                criteria.add(Restrictions.like("unid",
                        DAOUtils.processSearchInput(unid)).ignoreCase());
            } else {
                return null;
            }

            final List<Parent> parentsList = getHibernateTemplate()
                    .findByCriteria(criteria);

            // Handles a null list from the template as well as an empty result.
            if (parentsList == null || parentsList.size() == 0) {
                return null;
            }
            return parentsList.get(0);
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

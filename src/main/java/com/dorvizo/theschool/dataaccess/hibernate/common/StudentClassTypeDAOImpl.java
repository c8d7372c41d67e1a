package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.common.StudentClassTypeDAO;
import com.dorvizo.theschool.dataaccess.entities.StudentClassType;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * StudentClassType DAO implementation
 * class serves StudentClassType processing needs
 */
@Scope("prototype")
public class StudentClassTypeDAOImpl extends GenericAbstractDAOImpl<StudentClassType> implements StudentClassTypeDAO {
    /**
     * Hides the logger inherited from GenericAbstractDAOImpl. Messages from this class go to a
     * logger named after this class.
     */
    private static final Logger logger = Logger.getLogger(StudentClassTypeDAOImpl.class.getName());

    @Override
    protected Class<StudentClassType> getDomainClass() {
        return StudentClassType.class;
    }

    /**
     * Returns the first class type whose classType matches name case-insensitively, or null. The
     * name passes through DAOUtils.processSearchInput first. A name rejected by isValidSearchField
     * matches no type, so null is returned. With no ordering, which of several matches is first is
     * not fixed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public StudentClassType findByName(String name) throws DataException {
        logger.debug("Executing method findById in StudentClassTypeDAOImpl");

        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(StudentClassType.class);

            //name check
            if (DAOUtils.isValidSearchField(name)) {
                criteria.add(Restrictions.like("classType",
                        DAOUtils.processSearchInput(name)).ignoreCase());
            } else {
                return null;
            }

            final List<StudentClassType> typeList = getHibernateTemplate().findByCriteria(criteria);

            if (typeList == null || typeList.size() == 0) {
                return null;
            }
            return typeList.get(0);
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

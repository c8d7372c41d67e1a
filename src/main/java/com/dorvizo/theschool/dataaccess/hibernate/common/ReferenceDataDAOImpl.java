/*
 * Lists reference data rows of two entity types, ReferenceDataView and ReferenceDataTemp, through
 * Spring's HibernateTemplate. The type lookups filter on the reftype property when DAOUtils
 * accepts the given type. The two type filters prepare their input differently: one runs it
 * through DAOUtils.processSearchInput and ignores case, the other uses the raw string. Every
 * method wraps a Spring DataAccessException or any other exception in a DataException, logs it
 * with the cause and rethrows.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.ReferenceDataDAO;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataTemp;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataView;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Database Access Support To all Reference Data related DB calls are handled and implemented
 * in this DAO
 *
 */
public class ReferenceDataDAOImpl extends HibernateDaoSupport implements ReferenceDataDAO {
    private static final Logger logger = Logger
            .getLogger(ReferenceDataDAOImpl.class);

    /**
     * Returns view rows whose reftype is like the processed input, ignoring case, with the highest
     * id first; a type that DAOUtils rejects lists every row in the same order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ReferenceDataView> getReferenceData(final String referenceDataType)
            throws DataException {
        logger.debug("Executing method listCmsPage in ReferenceDataDAOImpl");

        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(ReferenceDataView.class);

            if (DAOUtils.isValidSearchField(referenceDataType)) {
                criteria.add(Restrictions.like("reftype",
                        DAOUtils.processSearchInput(referenceDataType)).ignoreCase());
            }

            // Sorting by id descending puts the highest ids first, whether or not the type filter
            // was added.
            criteria.addOrder(Order.desc("id"));

            final List<ReferenceDataView> referenceDataList = getHibernateTemplate()
                    .findByCriteria(criteria);

            return referenceDataList;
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
     * Lists temp rows whose reftype is like the input as given, with no processing and no
     * ignoreCase. Any % and _ in the input therefore act as LIKE wildcards, and a rejected type
     * returns all rows, unordered.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ReferenceDataTemp> getReferenceTempTypeList(final String referenceTempType) throws DataException {
        logger.debug("Executing method listCmsPage in ReferenceDataDAOImpl");

        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(ReferenceDataTemp.class);

            if (DAOUtils.isValidSearchField(referenceTempType)) {
                criteria.add(Restrictions.like("reftype", referenceTempType));
            }

            final List<ReferenceDataTemp> tempDataList = getHibernateTemplate()
                    .findByCriteria(criteria);

            return tempDataList;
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
     * @return list of ReferenceData persistable classes
     * @throws DataException
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ReferenceDataTemp> getAllTempData() throws DataException {
        try {
            logger.debug("Executing method getAllProperties in ReferenceDataDAOImpl");

            // loadAll reads every ReferenceDataTemp row with no filter or ordering. Both catch
            // branches report the same common.properties.service key, so the key alone does not
            // tell the two failure kinds apart.
            return getHibernateTemplate().loadAll(ReferenceDataTemp.class);

        } catch (DataAccessException e) {
            final DataException dataExp = new DataException(
                    "common.properties.service", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        } catch (Exception e) {
            final DataException dataExp = new DataException(
                    "common.properties.service", e.getMessage());
            logger.error(dataExp.toString(), e);
            throw dataExp;
        }
    }
}

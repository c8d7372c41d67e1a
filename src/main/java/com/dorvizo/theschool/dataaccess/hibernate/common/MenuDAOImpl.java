/*
 * Reads and writes Menu and MenuAttachment entities through the HibernateTemplate supplied by
 * Spring's HibernateDaoSupport, which needs a session factory or template injected before use.
 * Lookups build a DetachedCriteria and add a restriction only when DAOUtils accepts the input.
 * They return either the whole list or, for single lookups, the first element, with null for an
 * empty list. Read methods wrap a Spring DataAccessException or any other exception in a
 * DataException with a message key, log it and rethrow. The save, update and delete methods call
 * the template directly and let its exceptions through.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.MenuDAO;
import com.dorvizo.theschool.dataaccess.entities.Menu;
import com.dorvizo.theschool.dataaccess.entities.MenuAttachment;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class MenuDAOImpl extends HibernateDaoSupport implements MenuDAO {

    private static final Logger logger = Logger.getLogger(MenuDAOImpl.class.getName());

    /**
     * Loads by primary key through the template's get, which returns null when no row has that id.
     */
    @Override
    public Menu getById(final Integer id) throws DataException {
        logger.debug("Executing method findById in MenuDAOImpl");

        try {
            return getHibernateTemplate().get(Menu.class, id);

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

    /**
     * Passes the menu straight to the template with no wrapping, so a failure surfaces as Spring's
     * unchecked DataAccessException, not as DataException.
     */
    @Override
    public void update(final Menu menu) throws DataException {
        getHibernateTemplate().update(menu);
    }

    /**
     * saveOrUpdate inserts a menu the session treats as new and updates one it treats as already
     * persisted; failures propagate unwrapped, as with update.
     */
    @Override
    public void save(final Menu menu) throws DataException {
        getHibernateTemplate().saveOrUpdate(menu);
    }

    /**
     * Removes the given menu; like the other writes, it does not wrap failures.
     */
    @Override
    public void delete(final Menu menu) throws DataException {
        getHibernateTemplate().delete(menu);
    }

    /**
     * Returns the first menu whose url matches, or null. The url must match whole, so % and _ are
     * plain characters. ignoreCase makes the match case-insensitive. If DAOUtils rejects url, no
     * restriction applies and the first of all menus is returned. There is no ordering, so which
     * of several matches comes first is not fixed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Menu getByUrl(final String url) throws DataException {
        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Menu.class);

            if (DAOUtils.isValidSearchFieldSelection(url)) {
                criteria
                        .add(Restrictions.eq("url", url)
                                .ignoreCase());
            }

            final List<Menu> menuList = getHibernateTemplate().findByCriteria(
                    criteria);

            if (menuList.size() == 0) {
                return null;
            }
            return menuList.get(0);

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

    /**
     * Returns every menu sorted by parentId ascending, so menus sharing a parent sit together; the
     * order among equal parentId values is left to the database.
     */
    @Override
    public List<Menu> getAllMenus() throws DataException {
        try {
            DetachedCriteria criteria = DetachedCriteria.forClass(Menu.class);
            criteria.addOrder(Order.asc("parentId"));
            HibernateTemplate template = getHibernateTemplate();
            final List<Menu> menuList = template.findByCriteria(criteria);
            return menuList;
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

    /**
     * Returns the first attachment whose id passes the like test, or null. When DAOUtils rejects
     * id, no restriction is added and the first of all attachments comes back, with no ordering to
     * fix which one.
     */
    @Override
    public MenuAttachment getMenuAttachmentById(final Integer id)
            throws DataException {
        try {
            DetachedCriteria criteria = DetachedCriteria
                    .forClass(MenuAttachment.class);

            if (DAOUtils.isValidSearchFieldSelection(id)) {
                criteria.add(Restrictions.like("id", id));
            }

            final List<MenuAttachment> atList = getHibernateTemplate()
                    .findByCriteria(criteria);

            if (atList.size() == 0) {
                return null;
            }
            return atList.get(0);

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

    /**
     * Lists all attachments with the newest first, by the inserted property.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<MenuAttachment> getAllMenuAttachments() throws DataException {
        try {
            DetachedCriteria criteria = DetachedCriteria
                    .forClass(MenuAttachment.class);

            criteria.addOrder(Order.desc("inserted"));
            final List<MenuAttachment> atList = getHibernateTemplate()
                    .findByCriteria(criteria);

            return atList;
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

    /**
     * Deletes through the template without the DataException wrapping that the read methods use.
     */
    @Override
    public void deleteMenuAttachment(final MenuAttachment at)
            throws DataException {
        getHibernateTemplate().delete(at);
    }

    /**
     * saveOrUpdate chooses insert or update from the attachment's state; failures are not wrapped.
     */
    @Override
    public void saveMenuAttachment(final MenuAttachment at)
            throws DataException {
        getHibernateTemplate().saveOrUpdate(at);
    }

    @Override
    public MenuAttachment getMenuAttachmentByUrl(final String url)
            throws DataException {
        // The criteria is built before the try, so only the query and the list handling are
        // covered by the catch blocks.
        final DetachedCriteria criteria = DetachedCriteria
                .forClass(MenuAttachment.class);
        try {
            // Unlike getByUrl, this adds no ignoreCase, so case handling is whatever the
            // database's equality comparison does. A rejected url adds no restriction and yields
            // the first attachment of an unordered list.
            if (DAOUtils.isValidSearchFieldSelection(url)) {
                criteria.add(Restrictions.eq("url", url));
            }
            final List<MenuAttachment> atList = getHibernateTemplate()
                    .findByCriteria(criteria);
            if (atList.size() == 0) {
                return null;
            }
            return atList.get(0);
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
    public List<MenuAttachment> getMenuAttachmentsByMenuId(final Integer menuId)
            throws DataException {
        try {
            final DetachedCriteria criteria = DetachedCriteria
                    .forClass(MenuAttachment.class);
            if (DAOUtils.isValidSearchFieldSelection(menuId)) {
                // Joins menu under alias mn to filter attachments by their menu's id; with a
                // rejected menuId, every attachment is listed.
                criteria.createAlias("menu", "mn").add(
                        Restrictions.eq("mn.id", menuId));
            }
            // The newest attachments by inserted come first; this sort applies whether or not the
            // menu filter was added.
            criteria.addOrder(Order.desc("inserted"));

            final List<MenuAttachment> attList = getHibernateTemplate()
                    .findByCriteria(criteria);

            return attList;

        } catch (DataAccessException e) {
            // This method reports failures under user.* message keys, while the other read methods
            // of this class use section.* keys, so callers mapping keys to messages see different
            // texts.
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
}

/*
 * Looks up admin groups through Hibernate: one group by exact name, every group in id order, and
 * whether any user login still points at a group. getDomainClass tells the generic base which
 * entity to use. Queries run through the inherited HibernateTemplate or directly on the current
 * session. Each query method turns a Spring DataAccessException, or any other exception, into a
 * logged DataException with its own message key.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.permisions.ManageGroupDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;

/**
 * Prototype scope makes Spring create a new instance on each lookup instead of sharing one bean.
 */
@Scope("prototype")
public class ManageGroupDAOImpl extends GenericAbstractDAOImpl<AdminGroups> implements ManageGroupDAO {

	
	/**
	 * Tells the generic base class which entity type this DAO works on.
	 */
	@Override
    protected Class<AdminGroups> getDomainClass(){
		return AdminGroups.class;
	}

	@Override
	public AdminGroups findByName(String name) throws DataException {
		logger.debug("Executing method listCmsPage in AdminGroupsDAOImpl");
		try{
		logger.debug("Executing method findByName in ManageGroupDAOImpl");
		DetachedCriteria criteria = DetachedCriteria.forClass(AdminGroups.class);
		// An exact match; a % or _ in the name is a plain character.
		criteria.add(Restrictions.eq("groupName",name ));
		List<AdminGroups> groupList = getHibernateTemplate().findByCriteria(criteria);
		// An empty result gives null, not an exception. If several groups share the name, only the
		// first row returned is used.
		if (groupList == null || groupList.size() == SIZE_ZERO){
			return null;
		}
		return groupList.get(FIRST_RECORD);
		}
		catch (DataAccessException e) {
			DataException dataExp = new DataException("section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	@Override
	public List<AdminGroups> loadAllGroups() throws DataException{
		logger.debug("Executing method listCmsPage in AdminGroupsDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(AdminGroups.class);
			// Collapses the duplicate root rows that eager joins can produce, so each group
			// appears once. The list is then sorted by ascending id.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			criteria.addOrder(Order.asc("id"));
			List<AdminGroups> groupList = criteria.list();
			return groupList;
		}
		catch (DataAccessException e) {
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
	public boolean isGroupAssigned(int selectedGroupId) throws DataException {
		try{
			logger.debug("Executing method isGroupAssigned in ManageGroupDAOImpl");
			DetachedCriteria criteria = DetachedCriteria.forClass(UserLogin.class);
			criteria.add(Restrictions.like("adminGroups.groupId",selectedGroupId ));
			List<UserLogin> loginList = getHibernateTemplate().findByCriteria(criteria);
			// Any matching login means the group is still in use. No logins gives false.
			if (loginList.size()<=SIZE_ZERO){
				return false;
			}
			
			return true;
		}
		catch (DataAccessException e) {
			DataException dataExp = new DataException("group.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("group.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

}

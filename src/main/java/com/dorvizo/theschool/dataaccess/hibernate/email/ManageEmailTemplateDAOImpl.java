package com.dorvizo.theschool.dataaccess.hibernate.email;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.RoleType;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAOImpl;
import com.dorvizo.theschool.dataaccess.api.email.ManageEmailTemplateDAO;
import com.dorvizo.theschool.dataaccess.entities.EmailTemplates;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;

public class ManageEmailTemplateDAOImpl extends GenericAbstractDAOImpl<EmailTemplates> implements ManageEmailTemplateDAO {
	
private static final Logger logger = Logger.getLogger(ManageEmailTemplateDAOImpl.class.getName());

/**
 * 
 * From EmailTemplates load all EmailTemplates
 */
	@Override
    public List<EmailTemplates> getTemplates() throws DataException
	{	
		try
		{
			  logger.debug("Loading Templates from DB in ManageEmailDAOImpl" );
			  DetachedCriteria criteria = DetachedCriteria.forClass(EmailTemplates.class);	
			  List<EmailTemplates> emailTemplates=getHibernateTemplate().findByCriteria(criteria);
			  return emailTemplates;	
		  }
		catch (DataAccessException dbe)
		  {
			// Spring data access errors and any other exception are both rethrown as DataException
			// under the same message key, with the cause logged first.
			DataException dataExp= new DataException("common.unknown.application",dbe.getMessage());				
			logger.error(dataExp.toString(),dbe);	
			throw dataExp;	
		  }
		catch (Exception e)
		 {
			DataException dataExp= new DataException("common.unknown.application",e.getMessage());				
			logger.error(dataExp.toString(),e);	
			throw dataExp;	
		 }
	}

	/**
	 * 
	 * From UserLogin get the email address of every user with an active PA role
	 */
	@Override
	public List<String> getPAEmailIDs()
	{
		// Only roles with active = 1 count, and the role type name is bound as a parameter. There
		// is no distinct, so a user linked to several matching roles appears once per match.
		return getHibernateTemplate().find(GET_PA_EMAIL_IDS, RoleType.PA.toString());
	}
	
	/**
	 * 
	 * Get email address from UserLogin table by passing UserName
	 */
	@Override
	public List<String>getUserEmailId(String userName)
	{
		// Only the email column is projected, so the list holds strings. An unknown user name
		// gives an empty list.
		DetachedCriteria criteria=DetachedCriteria.forClass(UserLogin.class);
		criteria.setProjection(Projections.property("email"));
		criteria.add(Restrictions.eq("userName", userName));
		return  getHibernateTemplate().findByCriteria(criteria);
	}
	
	/**
	 * 
	 * Get email addresses from UserLogin table for the user group of the given user.
	 */
	@Override
	public List<String> getEmailByUserGroup(String userName)
	{
		//Getting the groupId by passing username.
		final DetachedCriteria groupCriteria=DetachedCriteria.forClass(UserLogin.class).add(Restrictions.eq("userName",userName).ignoreCase()).setProjection(Projections.property("adminGroups.groupId"));
		// Unlike getUserEmailId, the user name match here ignores case. The group id of the first
		// matching row drives the second query; an unknown user name gives an empty list.
		List<?> groupIds = getHibernateTemplate().findByCriteria(groupCriteria);
		if (groupIds.isEmpty()) {
			return new ArrayList<String>();
		}
		Integer groupId=	(Integer)groupIds.get(0);
	 
	    //Getting the users of that group with an active IA role.
		@SuppressWarnings("unchecked")
		DetachedCriteria criteria=DetachedCriteria.forClass(UserLogin.class);
		// These aliases are inner joins, so a user without a group, role access, role or role type
		// row is left out. The IA role type name also matches without regard to case.
		criteria.createAlias("adminGroups", "grp").
		createAlias("adminUserRoleAccesses", "roleAccess").
		createAlias("roleAccess.adminRoles", "role").
		createAlias("role.adminRoleTypes", "roleTyp").
		add(Restrictions.eq("grp.groupId", groupId)).
		add(Restrictions.eq("role.active", 1)).
		add(Restrictions.eq("roleTyp.roleTypeName", RoleType.IA.toString()).ignoreCase()).
		setProjection(Projections.property("email"));
		return getHibernateTemplate().findByCriteria(criteria);
		}

	/**
	 * Tells the generic base class which entity its shared operations work on.
	 */
	@Override
	protected Class<EmailTemplates> getDomainClass() {
		return EmailTemplates.class;
	}

}

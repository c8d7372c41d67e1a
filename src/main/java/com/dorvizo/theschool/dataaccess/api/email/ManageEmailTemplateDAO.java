/*
 * Email template and recipient-address lookups, with the HQL text that implementations can bind.
 * Address queries walk from a user login through role access, role and role type, and keep only
 * active roles.
 */
package com.dorvizo.theschool.dataaccess.api.email;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.common.GenericAbstractDAO;
import com.dorvizo.theschool.dataaccess.entities.EmailTemplates;

import java.util.List;

public interface ManageEmailTemplateDAO extends GenericAbstractDAO {
	
	String GET_EMAIL_TEMPLATES = "from EmailTemplates emailTemplates";
	String GET_PA_EMAIL_IDS = "select user.email from "
			+ "UserLogin user join user.adminUserRoleAccesses roleAccess join roleAccess.adminRoles role join role.adminRoleTypes roleType " +
			"where role.active= 1 and roleType.roleTypeName=?";	
	String GET_USER_EMAIL_ID = "select user.email from " +
			"UserLogin user where user.userName=?";	
	/**
	 * Binds the role type name first, then the user name whose group is used. The subquery is
	 * compared with =, so it must return a single group id.
	 */
	String GET_IA_EMAIL_IDS_BY_GROUP = "select user.email from " +
			"UserLogin user join user.adminGroups grp join user.adminUserRoleAccesses roleAccess join roleAccess.adminRoles role join role.adminRoleTypes roleType " +
			"where role.active= 1 and roleType.roleTypeName=? and grp.id =" +
			"(select group2.id from UserLogin user2 join user2.adminGroups group2 where user2.userName =?)";	

	List<EmailTemplates> getTemplates() throws DataException;
	List<String> getPAEmailIDs();
	List<String> getUserEmailId(String userName);
	public List<String> getEmailByUserGroup(String userName);

}

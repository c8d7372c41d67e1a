/*
 * Reads and writes administrative roles, their entitlements to report actions, role types and
 * user-to-role assignments through Spring's HibernateTemplate, using HQL strings or detached
 * criteria. Each public method wraps its work in the same pattern: Spring data-access failures and
 * any other exception are logged and rethrown as a DataException carrying a message key and the
 * cause's message. The search methods listAllByCriteria, listByCriteria and countRoles share one
 * filter builder, createCriteria, so they apply the same name, type and status conditions.
 * loadUserRolesByAdminRoleId narrows its HQL result in memory against the set of report actions
 * the logged-in user's role may grant.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import com.dorvizo.theschool.common.dto.RoleSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.ReportType;
import com.dorvizo.theschool.dataaccess.api.permisions.ManageRoleDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Role/Entitlement Manager DAO implemenatation,
 */
public class ManageRoleDAOImpl extends HibernateDaoSupport implements
		ManageRoleDAO {

	/**
	 * Shared by all methods for debug tracing and for logging wrapped failures before they are
	 * rethrown.
	 */
	private static final Logger logger = Logger
			.getLogger(ManageRoleDAOImpl.class.getName());

	@Override
	public AdminRoles findRolesByRoleID(Integer roleId) throws DataException {

		AdminRoles role = null;
		try {
			logger.debug("Executing method findRolesByRoleID in ManageRoleDAOImpl");
			role = this.getHibernateTemplate().get(AdminRoles.class, roleId);
		} catch (DataAccessException e) {
			// Spring's DataAccessException becomes a DataException keyed
			// "role.unknown.dataaccess", while the next catch maps every other exception to
			// "role.unknown.other"; both log first, so callers only ever see DataException.
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return role;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AdminRoleEntitlements> findRoleEntitlementsByRoleID(
			Integer roleId) throws DataException {
		List<AdminRoleEntitlements> roleEntitlementsList = new ArrayList<AdminRoleEntitlements>();
		try {
			logger.debug("Executing method findRoleEntitlementsByRoleID in ManageRoleDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoleEntitlements.class);

			// When DAOUtils rejects the id as a search selection, no alias, restriction or
			// ordering is added, so the query returns every entitlement in unspecified order.
			if (DAOUtils.isValidSearchFieldSelection(roleId)) {
				// createAlias produces inner joins, so only entitlements that have a role, a
				// report action, a report and an action are returned.
				criteria.createAlias("adminRoles", "role").add(
						Restrictions.eq("role.roleId", roleId));
				criteria.createAlias("adminReportActions", "reportAction")
						.createAlias("reportAction.adminReports", "report")
						.addOrder(Order.asc("report.reportId"))
						.addOrder(Order.asc("reportAction.id"));
				criteria.createAlias("reportAction.adminActions", "action");
			}

			// The joins can repeat an entitlement once per joined row; DISTINCT_ROOT_ENTITY folds
			// those repeats back into one object each.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			roleEntitlementsList = this.getHibernateTemplate()
					.findByCriteria(criteria);
			if ((roleEntitlementsList == null)
					|| (roleEntitlementsList.size() == 0))
				return null;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return roleEntitlementsList;
	}

	@Override
	public void createRole(AdminRoles adminRoles) throws DataException {

		try {
			logger.debug("Executing method persistRole in ManageRoleDAOImpl");
			if (adminRoles != null) {
				this.getHibernateTemplate().save(adminRoles);
			}
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public List<AdminReportActions> findAllUserReportsActions()
			throws DataException {
		try {
			logger.debug("Executing method findAllReportsActions in ManageRoleDAOImpl");
			return this
					.getHibernateTemplate()
					.find("from AdminReportActions reportActions "
							+ "join fetch reportActions.adminReports reports "
							+ "join fetch reportActions.adminActions actions "
							+ "where reports.reportType = ? or reports.reportType=?",
							new Object[] { ReportType.USER.toString(),
									ReportType.COMMON.toString() });
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public List<AdminReportActions> findAllNonUserReportsActions()
			throws DataException {
		try {
			logger.debug("Executing method findAllReportsActions in ManageRoleDAOImpl");
			return this
					.getHibernateTemplate()
					.find("from AdminReportActions reportActions "
							+ "join fetch reportActions.adminReports reports "
							+ "join fetch reportActions.adminActions actions "
							+ "where reports.reportType <> ? and reports.reportType <> ?",
							new Object[] { ReportType.USER.toString(),
									ReportType.COMMON.toString() });
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void deleteRoleEntitlements(Set<AdminRoleEntitlements> entities)
			throws DataException {
		try {
			logger.debug("Executing method deleteReportsActions in ManageRoleDAOImpl");
			this.getHibernateTemplate().deleteAll(entities);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public List<AdminUserRoleAccess> findUserRoleAccessByUsedId(long userId)
			throws DataException {
		List<AdminUserRoleAccess> adminUserRoleAccessList = null;
		try {
			logger.debug("Executing method findUserRoleAccessByUsedId in ManageRoleDAOImpl");
			adminUserRoleAccessList = this
					.getHibernateTemplate()
					.find("from AdminUserRoleAccess userRoleAccess "
							+ "join fetch userRoleAccess.adminUserLogin userLogin "
							+ "join fetch userRoleAccess.adminRoles roles "
							+ "join fetch roles.adminRoleTypes roleTypes "
							+ "where userLogin.id = ?", userId);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return adminUserRoleAccessList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean isRoleAssigned(Integer roleId) throws DataException {
		List<AdminUserRoleAccess> adminUserRoleAccessList = null;
		try {
			logger.debug("Executing method isRoleAssigned in ManageRoleDAOImpl");
			adminUserRoleAccessList = this
					.getHibernateTemplate()
					.find("from AdminUserRoleAccess userRoleAccess join fetch userRoleAccess.adminRoles roles where roles.roleId = ?",
							roleId);
			if (adminUserRoleAccessList != null
					&& adminUserRoleAccessList.size() > 0)
				return true;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminRoleTypes findRoleType(String roleType) throws DataException {
		List<AdminRoleTypes> roleTypesList = new ArrayList<AdminRoleTypes>();
		try {
			logger.debug("Executing method findRoleType in ManageRoleDAOImpl");
			roleTypesList = this
					.getHibernateTemplate()
					.find("from AdminRoleTypes roleTypes where roleTypes.roleTypeName = ?",
							roleType);
			if ((roleTypesList == null) || (roleTypesList.size() == 0))
				return null;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return roleTypesList.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminReportActions findReportAction(Integer reportId,
			Integer actionId) throws DataException {
		List<AdminReportActions> reportActionsList = new ArrayList<AdminReportActions>();
		try {
			logger.debug("Executing method findReportAction in ManageRoleDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminReportActions.class);

			// Both aliases are inner joins even when their restriction is skipped, so report
			// actions lacking an action or a report are never found.
			criteria.createAlias("adminActions", "adminActions");
			criteria.createAlias("adminReports", "adminReports");

			if (reportId != null)
				criteria.add(Restrictions.eq("adminReports.reportId", reportId));

			if (actionId != null)
				criteria.add(Restrictions.eq("adminActions.actionId", actionId));

			reportActionsList = this.getHibernateTemplate().findByCriteria(
					criteria);

			if ((reportActionsList == null) || (reportActionsList.size() == 0))
				return null;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return reportActionsList.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminReportActions findReportAction(Integer reportActionId)
			throws DataException {
		List<AdminReportActions> reportActionsList = new ArrayList<AdminReportActions>();
		try {
			logger.debug("Executing method findReportAction in ManageRoleDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminReportActions.class);
			if (reportActionId != null)
				criteria.add(Restrictions.eq("id", reportActionId));

			reportActionsList = this.getHibernateTemplate().findByCriteria(
					criteria);
			if ((reportActionsList == null) || (reportActionsList.size() == 0))
				return null;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return reportActionsList.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminRoles findByRoleId(Integer id) throws DataException {

		try {
			logger.debug("Executing method findByRoleId in ManageRoleDAOImpl ");
			List<AdminRoles> rolesList = this
					.getHibernateTemplate()
					.find("from AdminRoles role join fetch role.adminRoleTypes roleType where role.roleId=?",
							id);
			if (rolesList == null || rolesList.size() == 0) {
				return null;
			}
			return rolesList.get(0);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void modifyRole(AdminRoles adminRoles) throws DataException {
		try {
			logger.debug("Executing method modifyRole in ManageRoleDAOImpl");
			if (adminRoles != null) {
				this.getHibernateTemplate().saveOrUpdate(adminRoles);
			}
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AdminRoles> loadUserRolesByAdminRoleId(RoleSearch roleSearch)
			throws DataException {
		try {
			List<AdminRoles> allUserRoles = new ArrayList<AdminRoles>();
			// The join fetch on entitlements is an inner join, so roles with no entitlements never
			// appear, and "distinct" removes the repeats that join would otherwise produce.
			String query = "select distinct adminRole from AdminRoles adminRole "
					+ "join fetch adminRole.adminRoleEntitlementses adminRoleEntitlement "
					+ "join fetch  adminRoleEntitlement.adminReportActions adminReportActions "
					+ "join fetch adminRole.adminRoleTypes adminRoleType "
					+ "where adminRole.active = ? and adminRoleType.roleTypeName = ? and lcase(adminRole.roleName) like ? order by adminRole.lastmodified desc,adminRole.roleName";
			allUserRoles = this.getHibernateTemplate().find(
					query,
					new Object[] {
							roleSearch.getStatus(),
							roleSearch.getRoleTypeSearch(),
							DAOUtils.processSearchInput(roleSearch
									.getRoleNameSearch()) });
			List<AdminRoles> userRoleList = new ArrayList<AdminRoles>();
			// Built once before the loop; it holds the report-action ids the login user's role can
			// grant, so each candidate role is checked against the same list.
			List<Integer> roleEntitlementIds = getRoleEntitlementIdsByRoleId(roleSearch
					.getLoginUserAdminRoleId());

			roles:
			for (AdminRoles adminRoles : allUserRoles) {
				// The role whose id is 2 is always left out of the result, whatever its
				// entitlements.
				if (2 == adminRoles.getRoleId()) {
					continue;
				}
				// a role is listed only if every one of its entitlements is available to the login user's role
				Set<AdminRoleEntitlements> adminRoleEntitlementses = adminRoles
						.getAdminRoleEntitlementses();
				for (AdminRoleEntitlements adminRoleEntitlements : adminRoleEntitlementses) {
					AdminReportActions adminReportActions = adminRoleEntitlements
							.getAdminReportActions();
					// Example: with allowed ids [1, 2, 5], a role entitled to actions 1 and 5 is
					// added, while a role entitled to 1 and 7 fails at 7 and the labelled continue
					// moves straight to the next role.
					if (!roleEntitlementIds
							.contains(adminReportActions.getId())) {
						continue roles;
					}
				}
				userRoleList.add(adminRoles);
			}
			return userRoleList;
		} catch (DataAccessException e) {
			// This method reports failures under "user.unknown.*" keys rather than the
			// "role.unknown.*" keys used elsewhere in the class.
			DataException dataExp = new DataException(
					"user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@SuppressWarnings("unchecked")
	private List<Integer> getRoleEntitlementIdsByRoleId(int roleId) {
		List<AdminReportActions> adminReportActionList = this
				.getHibernateTemplate()
				.find("from AdminReportActions adminReportActions join fetch adminReportActions.adminRoleEntitlementses roleEnt join fetch roleEnt.adminRoles role "
						+ "join fetch adminReportActions.adminReports reports where role.roleId = ? or reports.reportType <> ?",
						new Object[] { roleId,
								ReportType.USER.toString() });
		List<Integer> roleEntitlementIds = new ArrayList<Integer>();
		for (AdminReportActions adminReportAction : adminReportActionList) {
			roleEntitlementIds.add(adminReportAction.getId());
		}
		return roleEntitlementIds;
	}

	/**
	 * to apply filters on roles
	 * 
	 * @param roleSearch
	 * @param criteria
	 * @return detachedCriteria
	 * @throws Exception
	 */
	private DetachedCriteria createCriteria(RoleSearch roleSearch,
			DetachedCriteria criteria) throws Exception {

		try {
			criteria.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
			criteria.createAlias("adminRoleTypes", "adminRoleTypes");
			String roleName = DAOUtils.processSearchInput(roleSearch
					.getRoleNameSearch());
			if (roleName != null && roleName.length() > 0) {
				logger.debug(new StringBuilder(
						"Entered in listAllByCriteria roleName").append(roleName).toString());
				// Matching is case-insensitive; any wildcards come from whatever
				// DAOUtils.processSearchInput put into the string.
				criteria.add(Restrictions.like("roleName", roleName)
						.ignoreCase());
			}
			if (roleSearch.getRoleTypeSearch() != null
					&& roleSearch.getRoleTypeSearch().length() > 0) {
				String roleTypeName = roleSearch.getRoleTypeSearch() != null
						&& roleSearch.getRoleTypeSearch().length() > 0 ? roleSearch
						.getRoleTypeSearch() : "";
				logger.debug(new StringBuilder(
						"Entered in listAllByCriteria roleType").append(roleTypeName).toString());
				// The literal "ALL" disables type filtering; any other value matches role types
				// whose name contains it, ignoring case.
				if (!"ALL".equals(roleTypeName)) {
					criteria.add(Restrictions.ilike("adminRoleTypes.roleTypeName",
							roleTypeName, MatchMode.ANYWHERE));
				}
			}
			criteria.add(Restrictions.eq("active", roleSearch.getStatus()));
		} catch (Exception e) {

			throw e;
		}
		return criteria;
	}

	@Override
	public List<AdminRoles> duplicateRoleCheck(
			List<Integer> selectedActionIdList, String roleType)
			throws DataException {
		logger.debug("calling duplicateRoleCheck");
		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			criteria.createAlias("adminRoleTypes", "adminRoleTypes");
			criteria.createAlias("adminRoleEntitlementses",
					"adminRoleEntitlementses");
			criteria.createAlias("adminRoleEntitlementses.adminReportActions",
					"adminReportActions");
			// The action alias adds one more inner join, so entitlements whose report action has
			// no action cannot make a role match.
			criteria.createAlias("adminReportActions.adminActions",
					"adminActions");
			criteria.add(Restrictions.ilike("adminRoleTypes.roleTypeName",
					roleType, MatchMode.ANYWHERE));
			criteria.add(Restrictions.in("adminReportActions.id",
					selectedActionIdList));
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			List<AdminRoles> roleList = this.getHibernateTemplate()
					.findByCriteria(criteria);
			return roleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AdminRoles> listAllByCriteria(RoleSearch roleSearch)
			throws DataException {
		try {
			logger.debug("calling listAllByCriteria");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			criteria = createCriteria(roleSearch, criteria);
			criteria.addOrder(Order.desc("lastmodified"));
			criteria.addOrder(Order.desc("roleName"));
			List<AdminRoles> roleList = this.getHibernateTemplate()
					.findByCriteria(criteria);

			return roleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AdminRoles> listByCriteria(RoleSearch roleSearch)
			throws DataException {
		logger.debug("calling listByCriteria changed");

		try {
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			criteria = createCriteria(roleSearch, criteria);
			criteria.addOrder(Order.desc("lastmodified"));
			criteria.addOrder(Order.desc("roleName"));
			List<AdminRoles> roleList = this.getHibernateTemplate()
					.findByCriteria(criteria);

			return roleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public long countRoles(RoleSearch roleSearch)
			throws DataException {
		try {
			logger.debug("calling listByCriteria count");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			criteria = createCriteria(roleSearch, criteria);
			criteria.setProjection(Projections.rowCount());
			List<?> countList = this
					.getHibernateTemplate().findByCriteria(criteria);
			Number num = (Number)countList.get(0);
			 
			return num.longValue();
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"role.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"role.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminRoles findByName(String roleName) throws DataException {

		try {
			List<AdminRoles> rolesList = this
					.getHibernateTemplate()
					.find("from AdminRoles role where role.roleName = ?",
							roleName);
			if (rolesList == null || rolesList.size() == 0) {
				return null;
			}
			AdminRoles adminRoles = rolesList.get(0);
			return adminRoles;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public AdminRoleTypes getUserRoleType(String userName) throws DataException {
		logger.debug("Calling userRoleTypes method");
		// The criteria object is created outside the try block; only the alias setup and query run
		// inside it, where failures are wrapped.
		DetachedCriteria criteria = DetachedCriteria
				.forClass(AdminRoleTypes.class);
		List<AdminRoleTypes> adminRoleTypesList;

		try {
			criteria.createAlias("adminRoles", "adminRoles");
			criteria.createAlias("adminRoles.adminUserRoleAccesses",
					"adminUserRoleAccesses");
			criteria.createAlias("adminUserRoleAccesses.adminUserLogin",
					"adminUserLogin");
			criteria.add(Restrictions.eq("adminUserLogin.userName", userName));
			adminRoleTypesList = this.getHibernateTemplate().findByCriteria(
					criteria);
			if (adminRoleTypesList == null || adminRoleTypesList.size() == 0) {
				return null;
			}

			AdminRoleTypes adminRoleTypes = adminRoleTypesList.get(0);
			logger.debug(new StringBuilder("Calling role name").append(
					adminRoleTypes.getRoleTypeName()).toString());
			return adminRoleTypes;

		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

}

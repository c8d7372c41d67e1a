/*
 * Reads and writes user login records, user statuses, roles and groups through Hibernate for the
 * user administration layer, behind the ManageUserDAO interface. Simple lookups build a
 * DetachedCriteria and pass it to the Spring HibernateTemplate. The user search pages use HQL
 * assembled by createQuery from the interface's constants, and the full list, the paged list and
 * the count all share it, so all three apply the same filters. When the logged-in user's role type
 * is IA, the HQL searches and getAllUsers narrow results to that user's group and remove PA role
 * types and role id 2. Every public method except deleteUser logs failures and rethrows them as
 * DataException with one of two message keys.
 */
package com.dorvizo.theschool.dataaccess.hibernate.user;

import com.dorvizo.theschool.common.dto.UserSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.types.ReportType;
import com.dorvizo.theschool.common.types.RoleType;
import com.dorvizo.theschool.common.types.UserStatusType;
import com.dorvizo.theschool.dataaccess.api.user.ManageUserDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleEntitlements;
import com.dorvizo.theschool.dataaccess.entities.AdminRoles;
import com.dorvizo.theschool.dataaccess.entities.AdminUserRoleAccess;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.entities.UserStatus;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Extends HibernateDaoSupport, so getHibernateTemplate() and getSession() only work once a
 * SessionFactory or HibernateTemplate has been injected into this bean.
 */
public class ManageUserDAOImpl extends HibernateDaoSupport implements
		ManageUserDAO {

	private static final Logger logger = Logger
			.getLogger(ManageUserDAOImpl.class);

	@Override
	@SuppressWarnings("unchecked")
	public boolean isUserExists(String userName) throws DataException {
		try {
			logger.debug("Executing method isUserExists in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserLogin.class);
			// Case-insensitive equality with the name passed as given, so a % or _ in userName is a
			// plain character.
			criteria.add(Restrictions.eq("userName", userName).ignoreCase());
			List<UserLogin> userList = getHibernateTemplate().findByCriteria(
					criteria);
			// A null or empty result means no such user; any match, even several rows, makes the
			// method return true.
			if (userList == null || userList.size() == SIZE_ZERO) {
				return false;
			}
		} catch (DataAccessException e) {
			// Spring's DataAccessException is mapped to the key user.unknown.dataaccess and any
			// other exception to user.unknown.dberror; both keep the original message, are logged
			// with the cause and are rethrown, the same pattern the methods below repeat.
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean isUserEmailExists(String email) throws DataException {
		try {
			logger.debug("Executing method isUserExists in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserLogin.class);
			// Same check as isUserExists but on the email column, compared with eq and ignoring
			// case.
			criteria.add(Restrictions.eq("email", email).ignoreCase());
			List<UserLogin> userList = getHibernateTemplate().findByCriteria(
					criteria);
			if (userList == null || userList.size() == SIZE_ZERO) {
				return false;
			}
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public UserLogin findByUserId(long userId) throws DataException {
		try {
			logger.debug("Executing method findByUserId in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserLogin.class);
			// Queries by id through criteria rather than loading by key, so a missing id gives an
			// empty list and the method returns null instead of throwing.
			criteria.add(Restrictions.eq("id", userId));
			List<UserLogin> userList = getHibernateTemplate().findByCriteria(
					criteria);
			if (userList == null || userList.size() == SIZE_ZERO) {
				return null;
			}
			return userList.get(FIRST_RECORD);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public UserStatus getUserStatus(UserStatusType status) throws DataException {
		try {
			logger.debug("Executing method getUserStatus in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(UserStatus.class);
			// Matches statusDesc with like against the enum's toString(), with no wildcards added
			// here; the first matching row is returned, or null when none matches.
			criteria.add(Restrictions.like("statusDesc", status.toString()));
			List<UserStatus> userStatusList = getHibernateTemplate()
					.findByCriteria(criteria);

			if (userStatusList == null || userStatusList.size() == SIZE_ZERO) {
				return null;
			}
			return userStatusList.get(FIRST_RECORD);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@Override
	public void createUserLoginDetails(UserLogin apUser) throws DataException {
		try {
			logger.debug("Executing method createUserLoginDetails in ManageUserDAOImpl");
			// save schedules an insert of apUser as a new persistent row in the current Hibernate
			// session.
			getHibernateTemplate().save(apUser);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void updateUserLoginDetails(UserLogin apUser) throws DataException {
		try {
			logger.debug("Executing method updateUserLoginDetails in ManageUserDAOImpl");
			// merge copies apUser's state onto the persistent instance with the same id, loading
			// it if needed; the returned managed copy is discarded, so apUser itself stays
			// detached.
			getHibernateTemplate().merge(apUser);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void deleteUserRoleAccess(AdminUserRoleAccess apUserRoleAccess)
			throws DataException {
		try {
			logger.debug("Executing method deleteUserRoleAccess in ManageUserDAOImpl");
			getHibernateTemplate().delete(apUserRoleAccess);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	@Override
	public void deleteUser(UserLogin user) throws DataException {
		// Unlike the other methods, errors from this delete are not wrapped in DataException and
		// reach the caller as Spring's unchecked DataAccessException.
		getHibernateTemplate().delete(user);
	}

	@Override
	public List<Object[]> listAllUsersByCriteria(final UserSearch userSearch)
			throws DataException {
		try {
			logger.debug("Executing method listAllUsersByCriteria in ManageUserDAOImpl");
			// executeFind runs the callback in a template-managed session and returns its list; no
			// paging is applied, so every matching row comes back as an Object[] built from
			// SEARCH_USERS_SELECTION.
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				@Override
				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {
					Query query = createQuery(userSearch, session, false);
					@SuppressWarnings("unchecked")
					List<Object[]> userObjectArrayList = query.list();
					return userObjectArrayList;
				}
			});
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Used by Hibernate Callback. query is processed after the callback and
	 * limit of records delivered back is restricted.
	 * 
	 * @param userSearch
	 *            UserSearch
	 * @param startPage
	 *            int
	 * @param pageSize
	 *            int
	 * @return List<Object[]>
	 * @throws DataException
	 */
	@Override
	public List<Object[]> listUsersByCriteria(final UserSearch userSearch,
			final int startPage, final int pageSize) throws DataException {

		logger.debug("Executing method listUsersByCriteria in ManageUserDAOImpl");
		try {
			return getHibernateTemplate().executeFind(new HibernateCallback() {
				@Override
				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {
					Query query = createQuery(userSearch, session, false);
					// startPage is a zero-based page index: with startPage 2 and pageSize 10 the
					// query skips 20 rows and returns at most rows 21 to 30.
					query.setFirstResult(startPage * pageSize);
					query.setMaxResults(pageSize);
					@SuppressWarnings("unchecked")
					List<Object[]> userObjectArrayList = query.list();
					return userObjectArrayList;
				}
			});

		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<UserLogin> getAllUsers(UserSearch userSearch)
			throws DataException {
		logger.debug("Executing method getAllUsers in ManageUserDAOImpl");
		try {
			// Uses a Criteria on the current session rather than the HQL of createQuery, so it
			// returns UserLogin entities instead of Object[] rows.
			Criteria criteria = getSession().createCriteria(UserLogin.class);
			// Get User Status
			criteria.createAlias("userStatus", "status", CriteriaSpecification.INNER_JOIN);
			// Get User Group
			criteria.createAlias("adminGroups", "group", CriteriaSpecification.INNER_JOIN);
			// Transaction Info
			criteria.createAlias("userTransactionInfos", "txInfo", CriteriaSpecification.LEFT_JOIN);
			// Get Roles
			criteria.createAlias("adminUserRoleAccesses", "roleAccess",
					CriteriaSpecification.FULL_JOIN);
			criteria.createAlias("roleAccess.adminRoles", "adminRole",
					CriteriaSpecification.FULL_JOIN);
			criteria.createAlias("adminRole.adminRoleTypes", "adminRoleType",
					CriteriaSpecification.FULL_JOIN);

			// Unlike findUsersBySearch, all three like filters are always added, whatever the
			// fields hold, after normalisation by DAOUtils.processSearchInput.
			String userName = DAOUtils.processSearchInput(userSearch
					.getUserName());
			String groupName = DAOUtils.processSearchInput(userSearch
					.getGroup());
			String roleName = DAOUtils
					.processSearchInput(userSearch.getRole());
			criteria.add(Restrictions.like("userName", userName).ignoreCase());
			criteria.add(Restrictions.like("group.groupName", groupName).ignoreCase());
			criteria.add(Restrictions.like("adminRole.roleName", roleName).ignoreCase());
			// IA users only see their own group, without PA role types and role 2
			if (userSearch.getLoginUserRoleType() == RoleType.IA) {
				// The group id comes from the logged-in user, not from the search fields.
				criteria.add(Restrictions.eq("group.groupId", userSearch
						.getLoginUserGroupId()));
				// Restrictions.ne becomes SQL <>, which is never true against NULL, so under IA
				// any row from the full joins that carries no role or role type is excluded as
				// well.
				criteria.add(Restrictions.ne("adminRoleType.roleTypeName",
						RoleType.PA.toString()));
				criteria.add(Restrictions.ne("adminRole.roleId", Integer.valueOf(2)));
			}
			// The joins to transaction infos and role accesses repeat a user once per joined row,
			// so a user with two roles comes back as two rows; DISTINCT_ROOT_ENTITY collapses them
			// in memory to one UserLogin each.
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			criteria.addOrder(Order.desc("lastmodified"));
			List<UserLogin> userList = criteria.list();
			return userList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public long countUsers(final UserSearch userSearch) throws DataException {
		try {
			logger.debug("Executing method countUsers in ManageUserDAOImpl");
			// The count query returns a list holding one Long, and get(FIRST_RECORD) unwraps it.
			return (Long) getHibernateTemplate().executeFind(
					new HibernateCallback() {
						@Override
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							// Passing true makes createQuery select COUNT instead of the user
							// columns and drop the order clause, while keeping the same filters as
							// the list methods.
							Query query = createQuery(userSearch, session, true);
							return query.list();
						}
					}).get(FIRST_RECORD);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Builds the HQL shared by the list, paged list and count methods, then binds its positional
	 * parameters; the appended clauses must hold their placeholders in the order bound below,
	 * three in the base clauses and three more in the IA clauses.
	 */
	private Query createQuery(UserSearch userSearch, Session session,
			boolean isCount) {

		StringBuilder queryString = new StringBuilder();
		queryString.append(SELECT);

		if (isCount) {
			queryString.append(COUNT);
		} else {
			queryString
					.append(SEARCH_USERS_SELECTION);
		}
		queryString
				.append(SEARCH_USERS_FROM_CLAUSE);

		queryString
				.append(SEARCH_USERS_WHERE_CLAUSE);

		// IA users only see their own group, without PA role types and role 2
		if (userSearch.getLoginUserRoleType() == RoleType.IA) {
			queryString.append(SEARCH_USERS_LOGIN_USER_GROUP_CLAUSE);
			queryString.append(NOT_SEARCH_USERS_ROLE_TYPE_CLAUSE);
			queryString.append(NOT_SEARCH_USERS_ROLE_ID_CLAUSE);
		}

		// Ordering is left out of the count query, where a single aggregate row has nothing to
		// sort.
		if (!isCount) {
			queryString
					.append(SEARCH_USERS_ORDER_CLAUSE);
		}

		String userName = DAOUtils.processSearchInput(userSearch.getUserName());
		String groupName = DAOUtils.processSearchInput(userSearch.getGroup());
		String roleName = DAOUtils.processSearchInput(userSearch.getRole());
		Query query = session.createQuery(queryString.toString());
		// Indexes 0 to 2 are bound on every query, for user name, group and role, normalised the
		// same way as in getAllUsers.
		query.setParameter(0, userName);
		query.setParameter(1, groupName);
		query.setParameter(2, roleName);

		// parameters of the IA-only conditions
		if (userSearch.getLoginUserRoleType() == RoleType.IA) {
			// Indexes 3 to 5 exist only when the IA clauses were appended above, so they are bound
			// under the same condition; binding them on a non-IA query would fail because those
			// placeholders are absent.
			query.setParameter(3, userSearch.getLoginUserGroupId());
			query.setParameter(4, RoleType.PA.toString());
			query.setParameter(5, Integer.valueOf(2));
		}
		return query;
	}

	@Override
	public List<AdminRoles> loadAllUserRoles() throws DataException {
		try {
			logger.debug("Executing method loadAllUserRoles in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			// The alias joins role types, and only roles with a type named USER whose active value
			// is matched against 1 are kept.
			criteria.createAlias("adminRoleTypes", "rt").add(
					Restrictions.eq("rt.roleTypeName", RoleType.USER.toString()));
			criteria.add(Restrictions.like("active", 1));
			@SuppressWarnings("unchecked")
			List<AdminRoles> userRoleList = getHibernateTemplate()
					.findByCriteria(criteria);
			return userRoleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public List<AdminRoles> loadUserRolesByAdminRoleId(int roleId)
			throws DataException {
		try {
			logger.debug("Executing method loadUserRolesByAdminRoleId in ManageUserDAOImpl");
			@SuppressWarnings("unchecked")
			List<AdminRoles> allUserRoles = getHibernateTemplate()
					.find(LOAD_USER_ROLES_BY_ADMIN_ROLE_ID,
							RoleType.USER.toString());

			List<AdminRoles> userRoleList = new ArrayList<AdminRoles>();
			// The candidate roles' entitlements are compared against the report action ids
			// available to roleId, which per getRoleEntitlementIdsByRoleId also include every
			// non-user report.
			List<Integer> roleEntitlementIds = getRoleEntitlementIdsByRoleId(roleId);

			// A role is offered only if every report action it grants is already in
			// roleEntitlementIds: with ids {5, 7}, a role granting 5 and 7 is kept and one
			// granting 5 and 9 is dropped. A role with no entitlements keeps isAllowed true and is
			// included.
			for (AdminRoles apRoles : allUserRoles) {
				// role 2 is never offered in this list
				if (2 == apRoles.getRoleId().intValue())
					continue;
				Set<AdminRoleEntitlements> apRoleEntitlementses = apRoles
						.getAdminRoleEntitlementses();
				boolean isAllowed = true;
				// check the permission for each report and entitlements
				for (AdminRoleEntitlements apRoleEntitlements : apRoleEntitlementses) {
					AdminReportActions apReportActions = apRoleEntitlements
							.getAdminReportActions();
					if (!(roleEntitlementIds.contains(apReportActions.getId()))) {
						isAllowed = false;
						break;
					}
				}
				if (isAllowed) {
					userRoleList.add(apRoles);
				}
			}
			return userRoleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Get the ids of the report actions entitled to a role, together with
	 * those of all reports that are not user reports.
	 * 
	 * @param roleId
	 *            int
	 * @return List<Integer>
	 */
	private List<Integer> getRoleEntitlementIdsByRoleId(int roleId) {

		// The array order must follow the placeholders of GET_ROLE_ENTITLEMENT_IDS_BY_ROLE_ID:
		// role id first, then the USER report type name.
		@SuppressWarnings("unchecked")
		List<AdminReportActions> apReportActionList = getHibernateTemplate()
				.find(GET_ROLE_ENTITLEMENT_IDS_BY_ROLE_ID,
						new Object[] { roleId, ReportType.USER.toString() });

		List<Integer> roleEntitlementIds = new ArrayList<Integer>();
		// Only the ids are kept, because the caller needs nothing but membership tests against
		// them.
		for (AdminReportActions apReportAction : apReportActionList) {
			roleEntitlementIds.add(apReportAction.getId());
		}
		return roleEntitlementIds;

	}

	@Override
	public List<AdminRoles> loadAllAdminRoles() throws DataException {
		try {
			logger.debug("Executing method loadAllAdminRoles in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminRoles.class);
			// The mirror of loadAllUserRoles: active roles whose type is anything but USER.
			criteria.createAlias("adminRoleTypes", "rt").add(
					Restrictions.ne("rt.roleTypeName", RoleType.USER.toString()));
			criteria.add(Restrictions.like("active", 1));
			@SuppressWarnings("unchecked")
			List<AdminRoles> adminRoleList = getHibernateTemplate()
					.findByCriteria(criteria);
			return adminRoleList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public List<AdminGroups> loadAllUserGroups() throws DataException {
		try {
			logger.debug("Executing method loadAllUserGroups in ManageUserDAOImpl");
			DetachedCriteria criteria = DetachedCriteria
					.forClass(AdminGroups.class);
			// Only groups whose active value matches 1 are returned, in no order set here.
			criteria.add(Restrictions.like("active", 1));
			return getHibernateTemplate().findByCriteria(criteria);
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserLogin> findUsersBySearch(UserSearch userSearch)
			throws DataException {
		logger.debug("Executing method listCmsPage in ManageUserDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(UserLogin.class);

			// Each filter is added only when DAOUtils.isValidSearchField accepts the field, so
			// when none passes, every user is returned, newest lastmodified first; the IA
			// restrictions of getAllUsers are not applied here.
			if (DAOUtils.isValidSearchField(userSearch.getUserName())) {
				criteria.add(Restrictions.like("userName",
						DAOUtils.processSearchInput(userSearch.getUserName()))
						.ignoreCase());
			}

			if (DAOUtils.isValidSearchField(userSearch.getGroup())) {

				// Group and role use eq on the processed input, so they must match the whole name,
				// ignoring case, while the user name uses like.
				criteria.createAlias("adminGroups", "group")
						.add(
								Restrictions.eq("group.groupName", DAOUtils
										.processSearchInput(userSearch
												.getGroup())).ignoreCase());
			}

			if (DAOUtils.isValidSearchField(userSearch.getRole())) {
				// Both aliases are inner joins by default, so a role filter drops users without
				// any role access row.
				criteria.createAlias("adminUserRoleAccesses", "roleAccess")
						.createAlias("roleAccess.adminRoles", "role")
						.add(
								Restrictions.eq("role.roleName", DAOUtils
										.processSearchInput(userSearch
												.getRole())).ignoreCase());

			}

			criteria.addOrder(Order.desc("lastmodified"));
			List<UserLogin> userList = criteria.list();
			return userList;
		} catch (DataAccessException e) {
			DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

}

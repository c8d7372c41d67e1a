/*
 * Reads and writes TopStudents entries and lists recent ToppersGroup records through Spring's
 * Hibernate support. Most queries build DetachedCriteria and run them through the Hibernate
 * template. The two that cap the row count use a Criteria from the current session and call
 * setMaxResults on it. Query methods wrap failures in a logged DataException with a message key.
 * update, save and delete call the template directly, so their failures surface as Spring's
 * unchecked DataAccessException instead.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import com.dorvizo.theschool.common.dto.TopStudentData;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.students.TopStudentsDAO;
import com.dorvizo.theschool.dataaccess.entities.TopStudents;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TopStudentsDAOImpl extends HibernateDaoSupport implements TopStudentsDAO {

	private static final Logger logger = Logger.getLogger(TopStudentsDAOImpl.class);
	
	public TopStudentsDAOImpl() {

	}

	/**
	 * get returns null, rather than throwing, when no entry has this id.
	 */
	@Override
	public TopStudents findById(Integer id) throws DataException {
		logger.debug("Executing method findById in StudentDAOImpl");
		try {
			return getHibernateTemplate().get(TopStudents.class,
					id);
		} catch (DataAccessException e) {

			DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void update(TopStudents toppers) throws DataException {
		getHibernateTemplate().update(toppers);
	}

	/**
	 * saveOrUpdate inserts a transient object and updates one that already has an identifier,
	 * whereas update above expects a row that already exists.
	 */
	@Override
	public void save(TopStudents toppers) throws DataException {
		getHibernateTemplate().saveOrUpdate(toppers);
	}

	@Override
	public List<TopStudents> fetchAll() throws DataException {
		
		logger.debug("Executing method getTopStudentsByToppersName in TopStudentsDAOImpl");
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(TopStudents.class);
	
			// Returns every entry in the table, lowest rank value first, with no filter.
			criteria.addOrder(Order.asc("rank"));
	
			
			@SuppressWarnings("unchecked")
			List<TopStudents> topStudentsList = 
					(List<TopStudents>) getHibernateTemplate().findByCriteria(criteria);
	
			return topStudentsList;
		}catch(DataAccessException e) {
			
				DataException dataExp = new DataException("user.unknown.dataaccess",
						e.getMessage());
				logger.error(dataExp.toString(),e);
				throw dataExp;
			}catch(Exception e) {
				DataException dataExp = new DataException("user.unknown.dberror",
						e.getMessage());
				logger.error(dataExp.toString(),e);
				throw dataExp;
			}
			
	}

	@Override
	public List<TopStudents> findByCriteria(TopStudentData topperData)
			throws DataException {

		logger.debug("Executing method findByCriteria in TopStudentsDAOImpl");

		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(TopStudents.class);

			// Each filled-in field adds one condition; blank ones add none.
			if (DAOUtils.isValidSearchField(topperData.getName())) {
				criteria.add(Restrictions.like("name",
						DAOUtils.processSearchInput(topperData.getName())).ignoreCase());
			}
			// The alias joins the toppersGroup association so the group id can be compared.
			// Entries are then listed newest inserted first.
			if (DAOUtils.isValidSearchFieldSelection(topperData.getToppersGroupId())) {
				criteria.createAlias("toppersGroup", "topsGrp")
						.add(Restrictions.eq("topsGrp.id", topperData.getToppersGroupId()));
			}

			criteria.addOrder(Order.desc("inserted"));

			@SuppressWarnings("unchecked")
			List<TopStudents> topStudentsList =
					(List<TopStudents>) getHibernateTemplate().findByCriteria(criteria);

			return topStudentsList;
		}catch(DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@Override
	public void delete(TopStudents topStudents) throws DataException {
		getHibernateTemplate().delete(topStudents);
	}

	@Override
	public List<TopStudents> getTopStudentsByToppersName(String toppersName) throws DataException {
		
		logger.debug("Executing method getTopStudentsByToppersName in TopStudentsDAOImpl");
		
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(TopStudents.class);
	
			if (DAOUtils.isValidSearchFieldSelection(toppersName)) {
				// The alias is an inner join, so entries without a toppersGroup are excluded
				// while filtering.
				criteria.createAlias("toppersGroup", "topsYr")
						 .add(Restrictions.eq("topsYr.name", toppersName).ignoreCase());
			}
			
			// If the name fails the check, no join is made and entries of all groups are returned,
			// most recently modified first.
			criteria.addOrder(Order.desc("lastmodified"));
	
			
			@SuppressWarnings("unchecked")
			List<TopStudents> topStudentsList = 
					(List<TopStudents>) getHibernateTemplate().findByCriteria(criteria);
	
			return topStudentsList;
		}catch(DataAccessException e) {
			
				DataException dataExp = new DataException("user.unknown.dataaccess",
						e.getMessage());
				logger.error(dataExp.toString(),e);
				throw dataExp;
			}catch(Exception e) {
				DataException dataExp = new DataException("user.unknown.dberror",
						e.getMessage());
				logger.error(dataExp.toString(),e);
				throw dataExp;
			}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TopStudents> getTopStudentsByToppersId(Integer toppersId, Integer maxResults) throws DataException {
		logger.debug("Executing method getTopStudentsByToppersId in TopStudentsDAOImpl");

		try {
			Criteria criteria = getSession().createCriteria(TopStudents.class);

			// An invalid toppersId adds no filter, so the rank order and the limit apply across
			// all groups.
			if (DAOUtils.isValidSearchFieldSelection(toppersId)) {
				criteria.createAlias(		
						"toppersGroup", "topsGrp")
						.add(Restrictions.eq("topsGrp.id",
								toppersId));
			}
            criteria.addOrder(Order.asc("rank"));
            
            // A null maxResults leaves the list unbounded. For example, maxResults 3 returns the
            // three entries with the lowest rank values, starting from the first row.
            if(maxResults != null){
            	criteria.setFirstResult(0);
            	criteria.setMaxResults(maxResults);
            }
			
			List<TopStudents> topStudentsList = 
					(List<TopStudents>)criteria.list();

			return topStudentsList;
		}catch(DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public TopStudents findUploadedTopperByGroupId(Integer grId) throws DataException {
		try {
			DetachedCriteria criteria = DetachedCriteria.forClass(TopStudents.class);
			HibernateTemplate template = getHibernateTemplate();
	
			if (DAOUtils.isValidSearchFieldSelection(grId)) {
				// The toppersGroup.id path compares the association's key directly, so no alias
				// join is needed here.
				criteria.add(Restrictions.like("toppersGroup.id",grId));
				}
			criteria.addOrder(Order.desc("inserted"));
			// Fetch size is only a hint for JDBC row batching, not a row limit: every matching row
			// is still read and only the newest is returned. The value is set on the template this
			// DAO shares, so its later template queries use it too.
			template.setFetchSize(1);
			
			
			List<TopStudents> topStudentsList = 
					(List<TopStudents>) template.findByCriteria(criteria);
			
			if(topStudentsList != null && topStudentsList.size()>0){
				return topStudentsList.get(0);	
			}
			
			// With no match the caller gets a new, unsaved TopStudents instead of null, so a null
			// check cannot detect the empty case.
			return new TopStudents();
		}catch(DataAccessException e) {
			
			DataException dataExp = new DataException("user.unknown.dataaccess",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e){
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<ToppersGroup> getLimitedToppers() throws DataException {
		
		List<ToppersGroup> toppersGroupList = new ArrayList<ToppersGroup>();
		try {
			Criteria criteria = getSession().createCriteria(ToppersGroup.class);
			// Limits the result to the five most recently inserted groups. The list created above
			// is overwritten before it is returned.
			criteria.setMaxResults(5);
			criteria.addOrder(Order.desc("inserted"));
			toppersGroupList = criteria.list();
			
			return toppersGroupList;
		} catch (DataAccessException e) {

			DataException dataExp = new DataException("user.unknown.dataaccess", e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}catch(Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror",
					e.getMessage());
			logger.error(dataExp.toString(),e);
			throw dataExp;
		}
	}

	
	
}

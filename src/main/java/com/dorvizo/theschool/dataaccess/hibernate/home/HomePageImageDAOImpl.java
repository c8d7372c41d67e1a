/*
 * Stores and finds HomePageImage rows through Spring's HibernateTemplate. The list search adds a
 * case-insensitive like for each HomePageImageSearch field that DAOUtils accepts. The name and
 * unid lookups return the most recently modified match, or null when nothing matches. The read
 * methods log failures and rethrow them as DataException with a message key; update, save, delete
 * and loadAll call the template directly.
 */
package com.dorvizo.theschool.dataaccess.hibernate.home;

import com.dorvizo.theschool.common.dto.HomePageImageSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.home.HomePageImageDAO;
import com.dorvizo.theschool.dataaccess.entities.HomePageImage;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class HomePageImageDAOImpl extends HibernateDaoSupport implements HomePageImageDAO{
	
	private static final Logger logger = Logger.getLogger(HomePageImageDAOImpl.class);

	@Override
	public List<HomePageImage> listAllHomePageImages(
			HomePageImageSearch homePageImageSearch) throws DataException {
		logger.debug("Executing method listAllHomePageImages in HomePageImageDAOImpl");
		
		try {
			final DetachedCriteria criteria = DetachedCriteria.forClass(HomePageImage.class);
			
			
			// Each accepted field narrows the result with AND, matching the processSearchInput
			// form of the text without regard to case. The value from getDescrption filters the
			// description column. With no accepted field, every image is returned, newest
			// lastmodified first.
			if(DAOUtils.isValidSearchField(homePageImageSearch.getImageName())){
				criteria.add(Restrictions.like("imageName", DAOUtils.processSearchInput(homePageImageSearch.getImageName())).ignoreCase());
			}
			
			if(DAOUtils.isValidSearchField(homePageImageSearch.getDescrption())){
				criteria.add(Restrictions.like("description", DAOUtils.processSearchInput(homePageImageSearch.getDescrption())).ignoreCase());
			}
			
			if(DAOUtils.isValidSearchField(homePageImageSearch.getImageCategory())){
				criteria.add(Restrictions.like("imageCategory", DAOUtils.processSearchInput(homePageImageSearch.getImageCategory())).ignoreCase());
			}
			
			criteria.addOrder(Order.desc("lastmodified"));
			
			List<HomePageImage> homePageImageList = getHibernateTemplate().findByCriteria(criteria);

			return homePageImageList;
		} catch (DataAccessException dbe) {
			DataException dataExp = new DataException("user.unknown.dataaccess", dbe.getMessage());
			logger.error(dataExp.toString(), dbe);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	/**
	 * The name becomes the like pattern exactly as passed, with no processSearchInput and no
	 * ignoreCase, so any wildcards must come from the caller. Of several matches, the one with the
	 * latest lastmodified wins. If isValidSearchFieldSelection rejects the name, no filter is
	 * added and the newest image in the table is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public HomePageImage findByName(String name) throws DataException {
		logger.debug("Executing method listAllHomePageImages in HomePageImageDAOImpl");
		List<HomePageImage> homeList = new ArrayList<>();
		try {
			final DetachedCriteria criteria = DetachedCriteria.forClass(HomePageImage.class);
			
			if(DAOUtils.isValidSearchFieldSelection(name)){
				criteria.add(Restrictions.like("imageName", name));
			}
			
			criteria.addOrder(Order.desc("lastmodified"));
			
			homeList = getHibernateTemplate().findByCriteria(criteria);
			
			if(homeList == null || homeList.size() == 0){
				return null;
			}else{
				return homeList.get(0);
			}
		} catch (DataAccessException dbe) {
			DataException dataExp = new DataException("user.unknown.dataaccess", dbe.getMessage());
			logger.error(dataExp.toString(), dbe);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	/**
	 * Works the same way as findByName, but on the unid column: an unchanged like pattern, the
	 * newest match first, and null when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public HomePageImage findByUnid(String unid) throws DataException {
		logger.debug("Executing method findByUnid in HomePageImageDAOImpl");
		List<HomePageImage> homeList = new ArrayList<>();
		try {
			final DetachedCriteria criteria = DetachedCriteria.forClass(HomePageImage.class);
			
			if(DAOUtils.isValidSearchFieldSelection(unid)){
				criteria.add(Restrictions.like("unid", unid));
			}
			
			criteria.addOrder(Order.desc("lastmodified"));
			
			homeList = getHibernateTemplate().findByCriteria(criteria);
			
			if(homeList == null || homeList.size() == 0){
				return null;
			}else{
				return homeList.get(0);
			}
		} catch (DataAccessException dbe) {
			DataException dataExp = new DataException("user.unknown.dataaccess", dbe.getMessage());
			logger.error(dataExp.toString(), dbe);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("user.unknown.dberror", e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	@Override
	public void UpdateImage(HomePageImage image) throws DataException
	{
		getHibernateTemplate().update(image);
	}
	
	/**
	 * saveOrUpdate inserts an image without an identifier and updates one with an identifier,
	 * while UpdateImage only updates.
	 */
	@Override
	public void save(HomePageImage image) throws DataException
	{
		  getHibernateTemplate().saveOrUpdate(image);
	}
	
	/**
	 * get returns null for an unknown id. Failures use section.* keys instead of the user.* keys
	 * used by the searches.
	 */
	@Override
	public HomePageImage findById(Integer id) throws DataException {
		logger.debug("Executing method findById in CMSPageDAOImpl");
		try {
			return getHibernateTemplate().get(
					HomePageImage.class, id);
		} catch (DataAccessException dbe) {
			DataException dataExp = new DataException(
					"section.unknown.dataaccess", dbe.getMessage());
			logger.error(dataExp.toString(), dbe);
			throw dataExp;
		} catch (Exception e) {
			DataException dataExp = new DataException("section.unknown.other",
					e.getMessage());
			logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}
	
	/**
	 * loadAll returns every row with no ordering, unlike listAllHomePageImages, which sorts by
	 * lastmodified.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<HomePageImage> loadAllHomePageImages() throws DataException{
		return getHibernateTemplate().loadAll(HomePageImage.class);
	}
	@Override
	public void deleteHomePageImage(HomePageImage image)throws  DataException{
		getHibernateTemplate().delete(image);
	}

	

	
}

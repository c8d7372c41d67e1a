/*
 * Reads and writes EventGalleryImages rows through Spring's Hibernate support, both as searches
 * filtered on the image's gallery and as lookups by gallery id. Each search builds a criteria,
 * adds a restriction only for input that DAOUtils accepts, sorts newest first and runs it. The
 * query methods log any failure and rethrow it as a DataException with a message key; update, save
 * and delete pass straight to the HibernateTemplate without that wrapping.
 */
package com.dorvizo.theschool.dataaccess.hibernate.events;

import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.api.events.GalleryImagesDAO;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.SQLException;
import java.util.List;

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

public class GalleryImagesDAOImpl extends HibernateDaoSupport implements GalleryImagesDAO {
	
private static final Logger logger = Logger.getLogger(EventGalleryDAOImpl.class);
	
	/**
	 * Each GallerySearch field that passes DAOUtils.isValidSearchField adds a case-insensitive
	 * like on the gallery, joined with AND. With no field accepted, every image is returned,
	 * sorted by lastmodified descending. The left join keeps images without a gallery in that
	 * unfiltered result.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<EventGalleryImages> listAllEventGalleryImages(GallerySearch gallerySearch) throws DataException {
		logger.debug("Executing method listAllEventGalleryImages in GalleryDAOImpl");
		
		try {
			// The images, filtered on their gallery through the left-joined alias galry and
			// ordered on their own lastmodified.
			final DetachedCriteria criteria = DetachedCriteria.forClass(EventGalleryImages.class).createAlias("eventGallery", "galry", CriteriaSpecification.LEFT_JOIN);
			
			// Only the validity check sees the raw text; the like pattern is what
			// DAOUtils.processSearchInput returns for it.
			if(DAOUtils.isValidSearchField(gallerySearch.getEventCategory())){
				criteria.add(Restrictions.like("galry.eventCategory", DAOUtils.processSearchInput(gallerySearch.getEventCategory())).ignoreCase());
			}
			
			if(DAOUtils.isValidSearchField(gallerySearch.getEventDesc())){
				criteria.add(Restrictions.like("galry.eventDesc", DAOUtils.processSearchInput(gallerySearch.getEventDesc())).ignoreCase());
			}
			
			if(DAOUtils.isValidSearchField(gallerySearch.getEventPlace())){
				criteria.add(Restrictions.like("galry.eventPlace", DAOUtils.processSearchInput(gallerySearch.getEventPlace())).ignoreCase());
			}
			
			if(DAOUtils.isValidSearchField(gallerySearch.getName())){
				criteria.add(Restrictions.like("galry.name", DAOUtils.processSearchInput(gallerySearch.getName())).ignoreCase());
			}
			
			criteria.addOrder(Order.desc("lastmodified"));
			
			List<EventGalleryImages> imagesList = getHibernateTemplate().findByCriteria(criteria);

			return imagesList;
		} catch (DataAccessException dbe) {
			// A DataAccessException and any other exception get different keys
			// (user.unknown.dataaccess and user.unknown.dberror). Both keep the cause's message
			// and log its stack trace.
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
	public void UpdateEventImage(EventGalleryImages eventImage) throws DataException
	{
		  getHibernateTemplate().update(eventImage);
	}

	@Override
	public void delete(EventGalleryImages galImage) throws DataException
	{
		getHibernateTemplate().delete(galImage);
	}

	/**
	 * saveOrUpdate inserts an image that has no identifier yet and updates one that has, so new
	 * and edited images both go through here.
	 */
	@Override
	public void save(EventGalleryImages eventImage) throws DataException
	{
		  getHibernateTemplate().saveOrUpdate(eventImage);
	}

	/**
	 * get returns null when no row has the id; failures here use section.* keys, not the user.*
	 * keys of the searches.
	 */
	@Override
	public EventGalleryImages findById(Integer id) throws DataException
	{
		 logger.debug("Executing method findById in GalleryDAOImpl" );
		 try
		  {
			 return getHibernateTemplate().get(EventGalleryImages.class, id);
		  }
		catch (DataAccessException dbe)
		  {
			DataException dataExp= new DataException("section.unknown.dataaccess",dbe.getMessage());				
			logger.error(dataExp.toString(),dbe);	
			throw dataExp;	
		  }
		catch (Exception e)
		 {
			DataException dataExp= new DataException("section.unknown.other",e.getMessage());				
			logger.error(dataExp.toString(),e);	
			throw dataExp;	
		 }
	}
	
	/**
	 * Uses a Criteria on the current session instead of the template. A null maxResults leaves the
	 * list unbounded; otherwise at most maxResults images are returned, starting at row 0. A
	 * gallery id rejected by isValidSearchFieldSelection adds no filter, so images of all
	 * galleries come back. Results sort on inserted, not lastmodified.
	 */
	@Override
	public List<EventGalleryImages> getGalleryImagesByEventId(Integer eventId, Integer maxResults) throws DataException {
		logger.debug("Executing method getGalleryImagesByEventId in GalleryDAOImpl");
		try {
			Criteria criteria = getSession().createCriteria(EventGalleryImages.class);
			
			if(maxResults != null){
				criteria.setFirstResult(0);
				criteria.setMaxResults(maxResults);
			}
			
			if(DAOUtils.isValidSearchFieldSelection(eventId)){
				criteria.createAlias("eventGallery", "cat").add(Restrictions.eq("cat.id", eventId));
			}
			
			criteria.addOrder(Order.desc("inserted"));
			
			List<EventGalleryImages> imagesList = criteria.list();

			return imagesList;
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
	 * The HQL joins image to gallery with no select clause, so Hibernate returns each row as an
	 * Object[] holding the image and its gallery. Rows are sorted by the image's lastmodified
	 * descending and capped at maxResults.
	 */
	@Override
	public List<Object[]> getGalleryImagesByEventIdTest(final Integer eventId, final Integer maxResults) throws DataException {
		logger.debug("Executing method getGalleryImagesByEventId in GalleryDAOImpl");
		try {
			
			
			return getHibernateTemplate().executeFind(new HibernateCallback() {	
				@Override
				public Object doInHibernate(Session session)
						throws HibernateException, SQLException {
					Query query  = session.createQuery("from EventGalleryImages eventGalleryImage join eventGalleryImage.eventGallery galery where galery.id=? order by eventGalleryImage.lastmodified desc");
				    query.setParameter(0, eventId );
				    query.setFirstResult(0);
	                query.setMaxResults(maxResults);
				    	
					 List<Object[]> rows = query.list();
				       
					return  rows;
				}
			});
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
	
}

/*
 * Hibernate data access for event galleries, their images and videos, and for events, built on
 * Spring's HibernateDaoSupport. Each query is a Hibernate Criteria. Some run directly on the
 * current session; others are DetachedCriteria handed to the DAO's HibernateTemplate. Optional
 * filters are added only when a DAOUtils validity check accepts the input, and results are mostly
 * ordered newest first by lastmodified, inserted or eventDate. Single-result lookups either use
 * get by id or load the ordered list and return its first element, or null when it is empty. Most
 * query methods log any failure and rethrow it as a DataException carrying a message key and the
 * cause's message, while the save, update and most delete calls pass the template's exceptions
 * through unwrapped.
 */
package com.dorvizo.theschool.dataaccess.hibernate.events;

import com.dorvizo.theschool.common.dto.GalleryImageSearch;
import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.api.events.EventGalleryDAO;
import com.dorvizo.theschool.dataaccess.entities.Event;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryVideos;
import com.dorvizo.theschool.dataaccess.utils.DAOUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Gets its HibernateTemplate and session from HibernateDaoSupport, so a SessionFactory or template
 * has to be configured on it before any method is called; every method below works through one of
 * those two.
 */
public class EventGalleryDAOImpl extends HibernateDaoSupport implements
		EventGalleryDAO {

	/**
	 * Shared by all methods for debug entry messages and, just before each DataException is
	 * rethrown, an error entry that carries the exception text and the original cause with its
	 * stack trace.
	 */
	private static final Logger logger = Logger
			.getLogger(EventGalleryDAOImpl.class);

	/**
	 * Searches galleries by up to four optional text fields, each added as a case-insensitive LIKE
	 * on its property with the pattern DAOUtils.processSearchInput builds, so accepted filters
	 * combine with AND and rejected ones are skipped; with none accepted every gallery is
	 * returned. A null gallerySearch throws inside the try and reaches the caller as DataException
	 * with user.unknown.dberror.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<EventGallery> listAllEventsBySearch(
			final GallerySearch gallerySearch) throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGallery> eventsList;
		try {
			// A DetachedCriteria is assembled without a session and is bound to one only when the
			// template runs it at the end of the try block.
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGallery.class);
			final HibernateTemplate template = getHibernateTemplate();

			if (DAOUtils.isValidSearchField(gallerySearch.getEventCategory())) {
				criteria.add(Restrictions
						.like("eventCategory",
								DAOUtils.processSearchInput(gallerySearch
										.getEventCategory())).ignoreCase());
			}

			if (DAOUtils.isValidSearchField(gallerySearch.getEventDesc())) {
				criteria.add(Restrictions
						.like("eventDesc",
								DAOUtils.processSearchInput(gallerySearch
										.getEventDesc())).ignoreCase());
			}

			if (DAOUtils.isValidSearchField(gallerySearch.getEventPlace())) {
				criteria.add(Restrictions
						.like("eventPlace",
								DAOUtils.processSearchInput(gallerySearch
										.getEventPlace())).ignoreCase());
			}

			if (DAOUtils.isValidSearchField(gallerySearch.getName())) {
				criteria.add(Restrictions
						.like("name",
								DAOUtils.processSearchInput(gallerySearch
										.getName())).ignoreCase());
			}

			criteria.addOrder(Order.desc("lastmodified"));
			// Zero is passed on as "no limit", because the template applies a row cap only when
			// maxResults is above zero; for example getMaxResults 25 returns the 25 most recently
			// modified matches, while a rejected value returns all of them.
			int maxResults = 0;
			if (DAOUtils.isValidSearchFieldSelection(gallerySearch
					.getMaxResults())) {
				maxResults = gallerySearch.getMaxResults();
			}

			eventsList = template.findByCriteria(criteria, 0, maxResults);
		} catch (final DataAccessException e) {
			// Spring exceptions from the template map to the dataaccess key and anything else,
			// such as a runtime error from the search object, to the dberror key; only the cause's
			// message travels in the DataException, the full cause goes to the log.
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsList;
	}

	@Override
	public void UpdateGallery(final EventGallery gallery) throws DataException {
		// update reattaches a gallery that already has an identifier and schedules an UPDATE;
		// unlike the queries, a failure reaches the caller as the template's DataAccessException,
		// not as DataException.
		getHibernateTemplate().update(gallery);
	}

	@Override
	public void saveGallery(final EventGallery gallery) throws DataException {
		// saveOrUpdate inserts a gallery that has no identifier yet and updates one that has, so
		// it serves for both new and edited galleries.
		getHibernateTemplate().saveOrUpdate(gallery);
	}

	/**
	 * get returns null when no gallery has the id, so callers must check the result; failures use
	 * the section.* keys instead of the user.* keys of the list queries.
	 */
	@Override
	public EventGallery findGalleryById(final Integer id) throws DataException {
		logger.debug("Executing method findById in EventsDAOImpl");
		try {
			return getHibernateTemplate().get(
					EventGallery.class, id);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Lists galleries inserted within one period derived from year, newest insertion first.
	 * isValidYearField is consulted before parseInt, so a string that check rejects is dropped
	 * rather than reaching parseInt.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<EventGallery> listAllGalleries(String year) throws DataException {
		logger.debug("Executing method listAllGalleries in EventsDAOImpl");
		List<EventGallery> eventsList;
		try {
			// Criteria run on getSession() throw Hibernate's own exceptions, which Spring has not
			// translated, so query failures here land in the second catch with
			// user.unknown.dberror; the first catch sees only Spring exceptions, such as a failure
			// to obtain the session.
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			if (year != null) {
				// A null year or one that isValidYearField refuses lists every gallery.
				if (DAOUtils.isValidYearField(year)) {
					// Index 0 of the returned list serves as the lower bound and index 1 as the
					// upper bound; ge and le make both inclusive, so a gallery inserted exactly at
					// either instant is still listed.
					List<Timestamp> tlist = TSDateUtil.getStartEndDates(Integer
							.parseInt(year));
					criteria.add(Restrictions.ge("inserted",
							tlist.get(0)));
					criteria.add(Restrictions.le("inserted",
							tlist.get(1)));
				}
			}
			criteria.addOrder(Order.desc("inserted"));
			eventsList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsList;
	}

	/**
	 * Every gallery with no filter or cap, most recently modified first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGallery> listGalleriesForContent() throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGallery> eventsList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			criteria.addOrder(Order.desc("lastmodified"));
			eventsList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsList;
	}

	/**
	 * Same get-based lookup as findGalleryById, for images: null for an unknown id, section.* keys
	 * on failure.
	 */
	@Override
	public EventGalleryImages findGalleryImageById(final Integer id)
			throws DataException {
		logger.debug("Executing method findById in EventsDAOImpl");
		try {
			return getHibernateTemplate().get(
					EventGalleryImages.class, id);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void UpdateGalleryImages(final EventGalleryImages eventImage)
			throws DataException {
		// Update for an image that already has an identifier; failures pass through unwrapped, as
		// in UpdateGallery.
		getHibernateTemplate().update(eventImage);
	}

	@Override
	public void saveGalleryImage(final EventGalleryImages eventImage)
			throws DataException {
		// Inserts or updates depending on whether the image already has an identifier.
		getHibernateTemplate().saveOrUpdate(eventImage);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryImages> listAllEventGalleryImages()
			throws DataException {
		// loadAll returns every image with no defined order and, having no try block, lets
		// template exceptions through unwrapped.
		return getHibernateTemplate().loadAll(EventGalleryImages.class);
	}

	@Override
	public void deleteGallery(final EventGallery event) throws DataException {
		// Removes the gallery through the template; this method issues no separate deletion of the
		// gallery's images or videos, and failures pass through unwrapped.
		getHibernateTemplate().delete(event);
	}

	/**
	 * Images of one gallery, or of all galleries when getGalleryId fails the selection check, most
	 * recently modified first. The eventGallery.id path refers to the association's identifier, so
	 * it needs no createAlias, unlike the name-based lookup further down.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryImages> listAllEventGalleryImagesBySearch(
			final GalleryImageSearch eventImageSearch) throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGalleryImages> eventsImageList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryImages.class);
			if (DAOUtils.isValidSearchFieldSelection(eventImageSearch
					.getGalleryId())) {
				criteria.add(Restrictions.like("eventGallery.id",
						eventImageSearch.getGalleryId()));
			}
			criteria.addOrder(Order.desc("lastmodified"));
			eventsImageList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsImageList;
	}

	/**
	 * Returns the most recently inserted image, optionally limited to one gallery, or null when
	 * nothing matches.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public EventGalleryImages findUpdatedEventGalleryImageBySearch(
			final GalleryImageSearch eventImageSearch) throws DataException {
		List<EventGalleryImages> eventsImageList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGalleryImages.class);
			final HibernateTemplate template = getHibernateTemplate();
			if (DAOUtils.isValidSearchFieldSelection(eventImageSearch
					.getGalleryId())) {
				criteria.add(Restrictions.like("eventGallery.id",
						eventImageSearch.getGalleryId()));
			}
			criteria.addOrder(Order.desc("inserted"));
			// setFetchSize only hints how many rows the JDBC driver fetches per round trip and
			// caps nothing, so the full ordered list is still loaded and element 0 taken. The
			// value is set on the DAO's template and applies to its later queries as well.
			template.setFetchSize(1);
			eventsImageList = template.findByCriteria(criteria);
			// Null when the gallery has no image, as findUpdatedGallery does.
			if (eventsImageList == null || eventsImageList.size() == 0) {
				return null;
			} else {
				return eventsImageList.get(0);
			}
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Most recently modified gallery or null; built like the image lookup above, loading all
	 * galleries in order and taking the first.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public EventGallery findUpdatedGallery() throws DataException {
		logger.debug("Executing method listCmsPage in GallerysDAOImpl");
		List<EventGallery> eventsList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGallery.class);
			final HibernateTemplate template = getHibernateTemplate();
			criteria.addOrder(Order.desc("lastmodified"));
			template.setFetchSize(1);
			eventsList = template.findByCriteria(criteria);
			if (eventsList == null || eventsList.size() == 0) {
				return null;
			} else {
				return eventsList.get(0);
			}
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<EventGallery> findUpdatedGalleries() throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGallery> eventsList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGallery.class);
			final HibernateTemplate template = getHibernateTemplate();
			criteria.addOrder(Order.desc("lastmodified"));

			// The ten most recently modified galleries, fewer when fewer exist; first result 0
			// starts at the top of the ordered list.
			eventsList = template.findByCriteria(criteria, 0, 10);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsList;
	}

	/**
	 * Up to ten images by lastmodified, using the same optional gallery filter as
	 * listAllEventGalleryImagesBySearch with a cap of 10.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<EventGalleryImages> findUpdatedEventGalleryImagesBySearch(
			final GalleryImageSearch eventImageSearch) throws DataException {
		logger.debug("Executing method findUpdatedEventGalleryImagesBySearch in EventsDAOImpl");
		List<EventGalleryImages> eventsImageList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGalleryImages.class);
			final HibernateTemplate template = getHibernateTemplate();
			if (DAOUtils.isValidSearchFieldSelection(eventImageSearch
					.getGalleryId())) {
				criteria.add(Restrictions.like("eventGallery.id",
						eventImageSearch.getGalleryId()));
			}
			criteria.addOrder(Order.desc("lastmodified"));
			eventsImageList = template.findByCriteria(criteria, 0, 10);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsImageList;
	}

	@Override
	public void deleteGalleryImage(final EventGalleryImages eventImage)
			throws DataException {
		// Unlike deleteGallery, failures here are logged and wrapped into DataException with the
		// user.* keys.
		logger.debug("Executing method deleteEventImages in EventsDAOImpl");
		try {
			getHibernateTemplate().delete(eventImage);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@Override
	public void deleteAllGalleryImages(
			final List<EventGalleryImages> eventImageList) throws DataException {
		// deleteAll removes each listed image through the template in a single call; an empty list
		// deletes nothing.
		logger.debug("Executing method deleteAllEventImages in EventsDAOImpl");
		try {
			getHibernateTemplate().deleteAll(eventImageList);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * createAlias joins each image to its gallery only when the name is accepted. It is an inner
	 * join, so with a name only images belonging to a gallery whose whole name equals it, ignoring
	 * case, are listed; a rejected name lists every image, most recently modified first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryImages> findGalleryImagesByGalleryName(
			final String galleryName) throws DataException {
		logger.debug("Executing method findUpdatedEventGalleryImagesBySearch in EventsDAOImpl");
		List<EventGalleryImages> eventsImageList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryImages.class);
			if (DAOUtils.isValidSearchFieldSelection(galleryName)) {
				criteria.createAlias("eventGallery", "galry").add(
						Restrictions.eq("galry.name", galleryName).ignoreCase());
			}
			criteria.addOrder(Order.desc("lastmodified"));
			eventsImageList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsImageList;
	}

	/**
	 * Counts galleries whose name equals the argument ignoring case and returns true when the
	 * count is at least one, that is, when the name is already in use; for example, a stored
	 * "Annual Day" makes "annual day" return true.
	 */
	@Override
	public boolean isGalleryNameAvailable(final String name)
			throws DataException {
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			criteria.add(Restrictions.eq("name", name).ignoreCase());
			// With rowCount as the projection, uniqueResult yields a single Long that is 0, not
			// null, when nothing matches, so the comparison below never sees null.
			criteria.setProjection(Projections.rowCount());
			final Long rowCount = (Long) criteria.uniqueResult();

			return rowCount > 0;
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public EventGallery findGalleryByUrl(final String url) throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGallery> eventsList = new ArrayList<EventGallery>();
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			// An invalid url leaves the query unfiltered, so the most recently modified gallery
			// comes back, or null only when there are no galleries. The url must equal the whole
			// value ignoring case; a % or _ in it is a plain character.
			if (DAOUtils.isValidSearchFieldSelection(url)) {
				criteria.add(Restrictions.eq("url", url).ignoreCase());
			}
			criteria.addOrder(Order.desc("lastmodified"));
			// When several galleries match, the whole list is loaded and the most recently
			// modified one is returned.
			eventsList = criteria.list();
			if (eventsList == null || eventsList.size() == 0) {
				return null;
			} else {
				return eventsList.get(0);
			}
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Like the single-argument overload but capped at size rows, most recently modified first.
	 * size is unboxed for setMaxResults, so a null size throws inside the try and surfaces as
	 * user.unknown.dberror.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryImages> findGalleryImagesByGalleryId(
			final Integer galleryId, final Integer size) throws DataException {
		logger.debug("Executing method findUpdatedEventGalleryImagesBySearch in EventsDAOImpl");
		List<EventGalleryImages> eventsImageList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryImages.class);
			if (DAOUtils.isValidSearchFieldSelection(galleryId)) {
				criteria.createAlias("eventGallery", "galry").add(
						Restrictions.eq("galry.id", galleryId));
			}
			criteria.addOrder(Order.desc("lastmodified"));
			criteria.setMaxResults(size);
			eventsImageList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsImageList;
	}

	/**
	 * All images of one gallery through an inner-joined alias, or of every gallery when galleryId
	 * fails the check, newest modification first, with no cap.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryImages> findGalleryImagesByGalleryId(
			final Integer galleryId) throws DataException {
		logger.debug("Executing method findUpdatedEventGalleryImagesBySearch in EventsDAOImpl");
		List<EventGalleryImages> eventsImageList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryImages.class);
			if (DAOUtils.isValidSearchFieldSelection(galleryId)) {
				criteria.createAlias("eventGallery", "galry").add(
						Restrictions.eq("galry.id", galleryId));
			}
			criteria.addOrder(Order.desc("lastmodified"));
			eventsImageList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return eventsImageList;
	}

	/**
	 * Case-insensitive exact match on imageName with no ordering, so when several images share a
	 * name the one returned is whichever row the database yields first. A rejected name returns
	 * the first row of all images, and null comes back only when no row is found.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EventGalleryImages findGalleryImageByName(final String name)
			throws DataException {
		logger.debug("Executing method findGalleryImageByName in EventGalleryDAOImpl");
		List<EventGalleryImages> imageList = new ArrayList<EventGalleryImages>();

		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryImages.class);
			if (DAOUtils.isValidSearchFieldSelection(name)) {
				criteria.add(Restrictions.eq("imageName", name).ignoreCase());
			}
			imageList = criteria.list();
			if (imageList == null || imageList.size() == 0) {
				return null;
			} else {
				return imageList.get(0);
			}

		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}

	}

	/**
	 * Update, saveOrUpdate and delete for videos use the same template calls as for galleries;
	 * none of the three wraps the template's exceptions.
	 */
	@Override
	public void UpdateGalleryVideo(EventGalleryVideos eventVideo)
			throws DataException {
		getHibernateTemplate().update(eventVideo);
	}

	@Override
	public void saveGalleryVideo(EventGalleryVideos eventVideo)
			throws DataException {
		getHibernateTemplate().saveOrUpdate(eventVideo);
	}

	@Override
	public void deleteGalleryVideo(EventGalleryVideos eventVideo)
			throws DataException {
		getHibernateTemplate().delete(eventVideo);
	}

	/**
	 * get-based lookup: null for an unknown id, section.* keys on failure.
	 */
	@Override
	public EventGalleryVideos findGalleryVideoById(Integer id)
			throws DataException {
		logger.debug("Executing method findGalleryVideoById in EventsDAOImpl");
		try {
			return getHibernateTemplate().get(
					EventGalleryVideos.class, id);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Videos of one gallery through an inner-joined alias, or every video when galleryId fails the
	 * check, most recently modified first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGalleryVideos> findGalleryVideosByGalleryId(
			Integer galleryId) throws DataException {
		logger.debug("Executing method findGalleryVideosByGalleryId in EventsGalleryDAOImpl");
		List<EventGalleryVideos> videoList;
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGalleryVideos.class);
			if (DAOUtils.isValidSearchFieldSelection(galleryId)) {
				criteria.createAlias("eventGallery", "galry").add(
						Restrictions.eq("galry.id", galleryId));
			}
			
			criteria.addOrder(Order.desc("lastmodified"));
			videoList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return videoList;
	}

	/**
	 * Newest video by inserted, in one gallery or in all galleries when galleryId is rejected.
	 * Fetch size 1 is set on the template as in the image lookup, and the full ordered list is
	 * still loaded before element 0 is taken.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public EventGalleryVideos findUpdatedEventGalleryVideoByGalleryId(
			final Integer galleryId) throws DataException {
		List<EventGalleryVideos> videoList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGalleryVideos.class);
			final HibernateTemplate template = getHibernateTemplate();
			if (DAOUtils.isValidSearchFieldSelection(galleryId)) {
				criteria.add(Restrictions.like("eventGallery.id", galleryId));
			}
			criteria.addOrder(Order.desc("inserted"));
			template.setFetchSize(1);
			videoList = template.findByCriteria(criteria);
			// As with the image lookup, null when the gallery has no video.
			if (videoList == null || videoList.size() == 0) {
				return null;
			} else {
				return videoList.get(0);
			}
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Finds a video in one gallery whose url equals videoUrl ignoring case. Both conditions must
	 * hold, and if several videos match, the one inserted last is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EventGalleryVideos findVideoByGalleryIdAndVideoUrl(final Integer galleryId,
			final String videoUrl) throws DataException {
		List<EventGalleryVideos> videoList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGalleryVideos.class);
			final HibernateTemplate template = getHibernateTemplate();
			if (DAOUtils.isValidSearchFieldSelection(galleryId)) {
				// The url test sits in the same branch as the gallery id. When galleryId is not a valid
				// selection, no video can match and null is returned.
				criteria.add(Restrictions.and(Restrictions.eq(
						"eventGallery.id", galleryId), Restrictions
						.eq("url", videoUrl).ignoreCase()));
			} else {
				return null;
			}
			criteria.addOrder(Order.desc("inserted"));
			videoList = template.findByCriteria(criteria);
			// An empty result skips this return and falls through to the final return null.
			if (videoList.size() > 0)
				return videoList.get(0);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return null;
	}

	/**
	 * Returns the year of each gallery's inserted column as an Integer, newest first. There is no
	 * grouping or distinct, so there is one entry per gallery: three galleries inserted in two
	 * different years give three entries, with one year appearing twice.
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public List<Integer> getYearsList() throws DataException {
		List<Integer> yrlists;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGallery.class);
			final HibernateTemplate template = getHibernateTemplate();
			// The SQL fragment goes to the database as written, with inserted naming the column,
			// so the database must provide a YEAR function. The alias and type arrays make
			// Hibernate read the result column year as an Integer.
			criteria.setProjection(Projections.sqlProjection("year (inserted) as year", new String[]{"year"}, new Type[]{StandardBasicTypes.INTEGER}));
			criteria.addOrder(Order.desc("inserted"));
			
			yrlists = template.findByCriteria(criteria);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return yrlists;
	}

	/**
	 * Returns the inserted value of every gallery, newest first, one entry per gallery with
	 * duplicates kept. Unlike getYearsList, the values are not reduced to years.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getForYearsList() throws DataException {
		List<Object> insertedList;
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(EventGallery.class);
			final ProjectionList proList = Projections.projectionList();
			proList.add(Projections.property("inserted"));
			criteria.setProjection(proList);
			criteria.addOrder(Order.desc("inserted"));
			insertedList = getHibernateTemplate().findByCriteria(criteria);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return insertedList;
	}

	/**
	 * Update, saveOrUpdate and delete for events go straight to the template, as for galleries,
	 * and pass its exceptions through unwrapped.
	 */
	@Override
	public void UpdateEvent(final Event ev) throws DataException {
		getHibernateTemplate().update(ev);
	}

	@Override
	public void saveEvent(final Event ev) throws DataException {
		getHibernateTemplate().saveOrUpdate(ev);
	}

	@Override
	public void deleteEvent(final Event ev) throws DataException {
		getHibernateTemplate().delete(ev);
	}

	/**
	 * Events inserted within the bounds TSDateUtil gives for year, or all events when year is
	 * null, latest insertion first. The filter applies to inserted, not to eventDate.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Event> getAllEvents(final Integer year) throws DataException {
		List<Event> evList;
		try {
			final Criteria criteria = getSession().createCriteria(Event.class);
			if (year != null) {
				// The bounds are computed before isValidYearField is consulted, so
				// getStartEndDates runs even for a year the check then rejects, in which case the
				// bounds go unused; year + "" hands the check the Integer's decimal text.
				final List<Timestamp> tlist = TSDateUtil.getStartEndDates(year);
				if (DAOUtils.isValidYearField(year + "")) {
					criteria.add(Restrictions.ge("inserted",
							tlist.get(0)));
					criteria.add(Restrictions.le("inserted",
							tlist.get(1)));
				}
			}
			criteria.addOrder(Order.desc("inserted"));
			evList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return evList;
	}

	/**
	 * Events whose eventDate lies within a period chosen by which of year, month and day are
	 * given, latest eventDate first, optionally capped at limit. When isValidDate rejects the
	 * combination, no query runs and the initial empty list is returned.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public List<Event> getEvents(final Integer limit, final Integer year,
			final Integer month, final Integer day, final String direction)
			throws DataException {
		List<Timestamp> tlist = new ArrayList<Timestamp>();
		List<Event> evList = new ArrayList<Event>();

		try {
			final Criteria criteria = getSession().createCriteria(Event.class);
			if (DAOUtils.isValidDate(year, month, day)) {
				// The & operators evaluate all three null tests without short-circuit, which
				// changes nothing for plain null checks. The branches cover year alone, year with
				// month, and all three; tlist must be filled by one of them, since an empty tlist
				// makes get(0) throw, and that is reported as user.unknown.dberror.
				if (year != null & month == null & day == null) {
					tlist = TSDateUtil.getStartEndDates(year);
				}
				if (year != null & month != null & day == null) {
					tlist = TSDateUtil.getStartEndDates(year, month);
				}
				if (year != null & month != null & day != null) {
					tlist = TSDateUtil.getStartEndDates(year, month, day);
				}
				// With direction "false", a lower bound already past becomes the current time, so
				// only events from now to the end of the chosen period remain. This step must
				// follow the period selection above and precede the restrictions below. For a
				// period that has already ended, no events match.
				final Timestamp now = TSDateUtil.getCurrentDateInTimeStamp();
				if (direction != null && "false".equalsIgnoreCase(direction) && now.after(tlist.get(0))) {
					tlist.set(0, now);
				}
				criteria.add(Restrictions.ge("eventDate",
						tlist.get(0)));
				criteria.add(Restrictions.le("eventDate",
						tlist.get(1)));
				// Sorting by eventDate descending before the cap means a limit keeps the
				// latest-dated events: with 10 events in range and limit 3, the three with the
				// largest eventDate come back.
				criteria.addOrder(Order.desc("eventDate"));
				if (DAOUtils.isValidSearchFieldSelection(limit)) {
					criteria.setMaxResults(limit);
				}
				evList = criteria.list();
			}

		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return evList;
	}

	/**
	 * get-based lookup: null for an unknown id, section.* keys on failure.
	 */
	@Override
	public Event findEventById(final Integer id) throws DataException {
		try {
			return getHibernateTemplate().get(Event.class, id);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Exact, case-sensitive match on url, unlike the case-insensitive gallery url lookup. Nothing
	 * orders the rows, so with duplicates the first row the database returns wins, and null is
	 * returned when none matches.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Event findEventByUrl(final String url) throws DataException {
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(Event.class);
			criteria.add(Restrictions.eq("url", url));
			final List<Event> evList = getHibernateTemplate().findByCriteria(
					criteria);
			if (evList == null || evList.size() == 0) {
				return null;
			} else {
				return evList.get(0);
			}

		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Looks up the event whose unid equals the argument exactly, case included, and returns the
	 * first match or null; nothing orders the rows.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	@Override
	public Event findUpdatedEvent(final String unid) throws DataException {
		try {
			final DetachedCriteria criteria = DetachedCriteria
					.forClass(Event.class);
			criteria.add(Restrictions.eq("unid", unid));
			final List<Event> evList = getHibernateTemplate().findByCriteria(
					criteria);
			if (evList == null || evList.size() == 0) {
				return null;
			}
			return evList.get(0);
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"section.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"section.unknown.other", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

	/**
	 * Type "p" keeps events dated at or before now and "n" those at or after now, compared
	 * ignoring case, so an event dated exactly now satisfies both. Any other type, or null, adds
	 * no date filter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Event> getEvents(final String type, final Integer pageNumber)
			throws DataException {
		List<Event> evList = new ArrayList<Event>();
		Integer maxRows = 20;
		try {
			final Criteria criteria = getSession().createCriteria(Event.class);
			if (type != null && type.equalsIgnoreCase("p")) {
				criteria.add(Restrictions.le("eventDate",
						TSDateUtil.getCurrentDateInTimeStamp()));
			} else if (type != null && type.equalsIgnoreCase("n")) {
				criteria.add(Restrictions.ge("eventDate",
						TSDateUtil.getCurrentDateInTimeStamp()));
			}
			// Latest event date first, the given 1-based page of maxRows or, without a page, all.
			criteria.addOrder(Order.desc("eventDate"));
			if (DAOUtils.isValidSearchFieldSelection(pageNumber)) {
				// Page 1 starts at row 0; page 3 skips (3 - 1) * 20 = 40 rows and returns rows 40
				// to 59, or fewer near the end.
				criteria.setFirstResult((pageNumber - 1) * maxRows);
				criteria.setMaxResults(maxRows);
			}
			evList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return evList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Event> getLimitedEvents() throws DataException {
		List<Event> evList = new ArrayList<Event>();
		try {
			// Criteria applies the cap, order and restriction together when list() runs, so the
			// order of these calls does not change the result.
			final Criteria criteria = getSession().createCriteria(Event.class);
			// At most five events dated now or later, the nearest first.
			criteria.setMaxResults(5);
			criteria.addOrder(Order.asc("eventDate"));
			criteria.add(Restrictions.ge("eventDate",
					TSDateUtil.getCurrentDateInTimeStamp()));
			evList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return evList;
	}

	/**
	 * The five most recently inserted galleries, or fewer when fewer exist.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EventGallery> getLimitedGalleries() throws DataException {
		List<EventGallery> evList = new ArrayList<EventGallery>();
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			criteria.setMaxResults(5);
			criteria.addOrder(Order.desc("inserted"));
			evList = criteria.list();
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
		return evList;
	}

	/**
	 * Follows the url lookup's pattern with unid in place of url, matching ignoring case; among
	 * several matching galleries the most recently modified is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EventGallery findGalleryByUnid(final String unid)
			throws DataException {
		logger.debug("Executing method listCmsPage in EventsDAOImpl");
		List<EventGallery> eventsList = new ArrayList<EventGallery>();
		try {
			final Criteria criteria = getSession().createCriteria(
					EventGallery.class);
			if (DAOUtils.isValidSearchFieldSelection(unid)) {
				criteria.add(Restrictions.eq("unid", unid).ignoreCase());
			}
			criteria.addOrder(Order.desc("lastmodified"));
			eventsList = criteria.list();
			if (eventsList == null || eventsList.size() == 0) {
				return null;
			} else {
				return eventsList.get(0);
			}
		} catch (final DataAccessException e) {
			final DataException dataExp = new DataException(
					"user.unknown.dataaccess", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		} catch (final Exception e) {
			final DataException dataExp = new DataException(
					"user.unknown.dberror", e.getMessage());
			EventGalleryDAOImpl.logger.error(dataExp.toString(), e);
			throw dataExp;
		}
	}

}

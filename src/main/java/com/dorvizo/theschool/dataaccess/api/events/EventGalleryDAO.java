package com.dorvizo.theschool.dataaccess.api.events;

import com.dorvizo.theschool.common.dto.GalleryImageSearch;
import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.Event;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryVideos;

import java.util.List;

/**
 * Access to galleries, their images and videos, and events. Persistence failures surface as
 * DataException.
 */
public interface EventGalleryDAO {
 EventGallery findGalleryById(Integer galleryId) throws DataException;
	List<EventGallery> listAllEventsBySearch(GallerySearch data) throws DataException;
	void UpdateGallery(EventGallery gallery) throws DataException;
	void saveGallery(EventGallery gallery)throws DataException;
	List<EventGallery> listAllGalleries(String year)throws DataException;
	EventGalleryImages findGalleryImageById(Integer id)throws DataException;
	EventGalleryImages findGalleryImageByName(String galleryImageName) throws DataException;
	void UpdateGalleryImages(EventGalleryImages eventImage)throws DataException;
	void saveGalleryImage(EventGalleryImages eventImage)throws DataException;
	void deleteGalleryImage(EventGalleryImages eventImage)throws DataException;
	void deleteAllGalleryImages(List<EventGalleryImages> eventImageList)throws DataException;
	List<EventGalleryImages> listAllEventGalleryImages()throws DataException;
	List<EventGalleryImages> listAllEventGalleryImagesBySearch(GalleryImageSearch data) throws DataException;
	EventGalleryImages findUpdatedEventGalleryImageBySearch(GalleryImageSearch data) throws DataException;
	List<EventGalleryImages> findUpdatedEventGalleryImagesBySearch(GalleryImageSearch data) throws DataException;
	EventGallery findUpdatedGallery() throws DataException;
	List<EventGallery> findUpdatedGalleries()throws DataException;
	List<EventGalleryImages> findGalleryImagesByGalleryName(String galleryName)throws DataException;
	boolean isGalleryNameAvailable(String galleryName) throws DataException;
	void deleteGallery(EventGallery gallery) throws DataException;
	EventGallery findGalleryByUrl(String url) throws DataException;
	/**
	 * Two overloads exist: by gallery id alone, or by gallery id plus a maximum count. Pick the arity
	 * on purpose.
	 */
	List<EventGalleryImages> findGalleryImagesByGalleryId(Integer galleryId) throws DataException;
	List<EventGalleryImages> findGalleryImagesByGalleryId(Integer galleryId, Integer size) throws DataException;
	List<EventGallery> listGalleriesForContent() throws DataException;
	List<Integer> getYearsList() throws DataException;
	EventGallery findGalleryByUnid(String unid) throws DataException;
	void UpdateGalleryVideo(EventGalleryVideos eventVideo)throws DataException;
	void saveGalleryVideo(EventGalleryVideos eventVideo)throws DataException;
	void deleteGalleryVideo(EventGalleryVideos eventVideo)throws DataException;
	List<EventGalleryVideos> findGalleryVideosByGalleryId(Integer galleryId)throws DataException;
	EventGalleryVideos findGalleryVideoById(Integer galleryVideoId)throws DataException;
	EventGalleryVideos findUpdatedEventGalleryVideoByGalleryId(Integer galleryId)throws DataException;
	/**
	 * Matches on both the gallery id and the video URL, so the same URL in another gallery is a
	 * different video.
	 */
	EventGalleryVideos findVideoByGalleryIdAndVideoUrl(Integer galleryId,String videoUrl)throws DataException;
	/**
	 * Unlike getYearsList, which returns Integer years, this returns untyped rows. Callers must cast
	 * each element.
	 */
	List<Object> getForYearsList() throws DataException;
	/* For Events */
	void UpdateEvent(Event event) throws DataException;
	void saveEvent(Event event) throws DataException;
	void deleteEvent(Event event) throws DataException;
	List<Event> getAllEvents(Integer year)throws DataException;
	/**
	 * Events dated in a year, a month of it or a day of that month (second to fourth arguments),
	 * latest first, at most as many as the first argument when it is given. A last argument
	 * "false" starts the window now.
	 */
	List<Event> getEvents(Integer limit, Integer year, Integer month, Integer day, String direction)throws DataException;
	/**
	 * "p" gives past events, "n" upcoming ones, anything else all, latest first; the second
	 * argument is a 1-based page of 20 events, all of them when it is not given.
	 */
	List<Event> getEvents(String type, Integer pageNumber)throws DataException;
	Event findEventById(Integer eventId) throws DataException;
	Event findEventByUrl(String url) throws DataException;
	Event findUpdatedEvent(String unid)throws DataException;
	List<Event> getLimitedEvents()  throws DataException;
	List<EventGallery> getLimitedGalleries()  throws DataException;
}

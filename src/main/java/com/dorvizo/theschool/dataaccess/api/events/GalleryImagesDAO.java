/*
 * Persistence contract for gallery images: lookup by id, listing filtered through a gallery
 * search, save, update and delete, and fetches of a limited number of images tied to an event.
 */
package com.dorvizo.theschool.dataaccess.api.events;

import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;

import java.util.List;

public interface GalleryImagesDAO {
	
	EventGalleryImages findById(Integer id) throws DataException;
	List<EventGalleryImages> listAllEventGalleryImages(GallerySearch data) throws DataException;
	void UpdateEventImage(EventGalleryImages eventImage)throws DataException;
	void save(EventGalleryImages eventGalleryImages)throws DataException;
	List<EventGalleryImages> getGalleryImagesByEventId(Integer eventId, Integer maxResults)  throws DataException;
	void delete(EventGalleryImages eventImage)throws DataException;
	/**
	 * Takes the same arguments as getGalleryImagesByEventId but returns untyped row arrays rather
	 * than entities.
	 */
	public List<Object[]> getGalleryImagesByEventIdTest(Integer eventId, Integer maxResults)  throws DataException;
}

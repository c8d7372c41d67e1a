/*
 * Tests GalleryImagesDAOImpl, with an EventGalleryDAOImpl used only to save the galleries that
 * images belong to. Images are dated by day of one month, so a larger day is newer, while all
 * galleries share time 0; every order checked therefore comes from the image times. Each test
 * saves rows and calls flushAndClear. It then checks lookups, caps, the Object[] rows of
 * getGalleryImagesByEventIdTest and searches on the fields of an image's gallery, ending with an
 * update of a previously read image and a delete.
 */
package com.dorvizo.theschool.dataaccess.hibernate.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GalleryImagesDAOImplTest extends DAOTestSupport {

	private GalleryImagesDAOImpl dao;

	private EventGalleryDAOImpl galleryDao;

	@Before
	public void wireDaos() {
		dao = wire(new GalleryImagesDAOImpl());
		galleryDao = wire(new EventGalleryDAOImpl());
	}

	@Test
	public void imagesOfAnEventAreSavedFoundSearchedUpdatedAndDeleted() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground");
		EventGallery annual = gallery("Annual Day", "Culture", "Hall");
		EventGalleryImages a = image(sports, "a.jpg", 1);
		EventGalleryImages b = image(sports, "b.jpg", 2);
		EventGalleryImages c = image(annual, "c.jpg", 3);
		flushAndClear();

		assertEquals("a.jpg", dao.findById(a.getId()).getImageName());
		// A null cap returns every image of the event, newest first.
		assertEquals(ids(b, a), ids(dao.getGalleryImagesByEventId(sports.getId(), null)));
		// The search matches on the gallery name, with * as a wildcard.
		assertEquals(ids(c), ids(dao.listAllEventGalleryImages(search("annual*", null))));
		// Each row pairs the image at index 0 with its gallery at index 1.
		List<Object[]> rows = dao.getGalleryImagesByEventIdTest(annual.getId(), 5);
		assertEquals(1, rows.size());
		assertEquals(c.getId(), ((EventGalleryImages) rows.get(0)[0]).getId());
		assertEquals(annual.getId(), ((EventGallery) rows.get(0)[1]).getId());

		EventGalleryImages detached = dao.findById(a.getId());
		flushAndClear();
		detached.setDescription("finish line");
		dao.UpdateEventImage(detached);
		flushAndClear();
		assertEquals("finish line", dao.findById(a.getId()).getDescription());
		dao.delete(dao.findById(b.getId()));
		flushAndClear();
		assertNull(dao.findById(b.getId()));
		assertEquals(ids(a), ids(dao.getGalleryImagesByEventId(sports.getId(), null)));
	}

	@Test
	public void imagesOfAnEventAreCappedNewestFirstAndOnlyOfThatEvent() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground");
		EventGallery annual = gallery("Annual Day", "Culture", "Hall");
		// s.jpg is the newest image overall but belongs to sports, so it must not appear in
		// annual's lists.
		image(sports, "s.jpg", 9);
		List<EventGalleryImages> images = new ArrayList<EventGalleryImages>();
		for (int day = 1; day <= 4; day++) {
			// Inserting at the front leaves images ordered newest first, with img4 at index 0.
			images.add(0, image(annual, "img" + day, day));
		}
		flushAndClear();

		// A cap of 2 keeps img4 and img3.
		assertEquals(ids(images.subList(0, 2)), ids(dao.getGalleryImagesByEventId(annual.getId(), 2)));
		// Id 0 adds no condition, so all five images come back, s.jpg included.
		assertEquals(5, dao.getGalleryImagesByEventId(0, null).size());
		List<Object[]> rows = dao.getGalleryImagesByEventIdTest(annual.getId(), 3);
		List<EventGalleryImages> rowImages = new ArrayList<EventGalleryImages>();
		for (Object[] row : rows) {
			rowImages.add((EventGalleryImages) row[0]);
		}
		assertEquals(ids(images.subList(0, 3)), ids(rowImages));
	}

	@Test
	public void gallerySearchFiltersImagesOnTheirGalleryOnlyByGivenFields() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Main Ground");
		EventGallery annual = gallery("Annual Day", "Culture", "Main Hall");
		EventGalleryImages a = image(sports, "a.jpg", 1);
		EventGalleryImages c = image(annual, "c.jpg", 2);
		// An image with no gallery, to show which searches keep it.
		EventGalleryImages loose = image(null, "loose.jpg", 3);
		flushAndClear();

		// Blank fields add no condition; * is a wildcard; case is ignored; fields combine with AND.
		assertEquals(ids(loose, c, a), ids(dao.listAllEventGalleryImages(search(" ", null))));
		// A place condition drops the image without a gallery, which has no place to match.
		assertEquals(ids(c, a), ids(dao.listAllEventGalleryImages(search(null, "MAIN*"))));
		GallerySearch byCategoryAndDesc = search("*day", "main*");
		byCategoryAndDesc.setEventCategory("sports");
		byCategoryAndDesc.setEventDesc("sports*");
		// Name, place, category and description conditions all hold only for sports.
		assertEquals(ids(a), ids(dao.listAllEventGalleryImages(byCategoryAndDesc)));
	}

	private EventGallery gallery(String name, String category, String place) throws DataException {
		EventGallery gallery = new EventGallery();
		gallery.setName(name);
		gallery.setEventCategory(category);
		gallery.setEventPlace(place);
		gallery.setEventDesc(name + " pictures");
		// Every gallery has time 0, the epoch, so no order here depends on gallery times.
		gallery.setInserted(new Timestamp(0));
		gallery.setLastmodified(new Timestamp(0));
		galleryDao.saveGallery(gallery);
		return gallery;
	}

	private EventGalleryImages image(EventGallery gallery, String name, int day) throws DataException {
		Timestamp time = Timestamp.valueOf(String.format("2010-06-%02d 10:00:00", day));
		EventGalleryImages image = new EventGalleryImages(null, name, null, "U-" + name, gallery, time, "test", time, "test");
		dao.save(image);
		return image;
	}

	/**
	 * Takes the name first and the place second, the reverse of the search helper in
	 * EventGalleryDAOImplTest.
	 */
	private static GallerySearch search(String name, String place) {
		GallerySearch search = new GallerySearch();
		search.setName(name);
		search.setEventPlace(place);
		return search;
	}

	private static List<Integer> ids(EventGalleryImages... images) {
		return ids(Arrays.asList(images));
	}

	private static List<Integer> ids(List<EventGalleryImages> images) {
		List<Integer> ids = new ArrayList<Integer>();
		for (EventGalleryImages image : images) {
			ids.add(image.getId());
		}
		return ids;
	}
}

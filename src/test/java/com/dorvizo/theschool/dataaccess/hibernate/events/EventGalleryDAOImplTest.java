/*
 * Exercises EventGalleryDAOImpl over galleries, their images and videos, and events. Each test
 * saves rows through the private helpers at the end, which derive url and unid from the name and
 * use one timestamp for several time fields, then calls flushAndClear before any lookup. The
 * assertions fix the rules the DAO keeps: lists come latest first, the text lookups shown ignore
 * case, * is a wildcard in searches, zero gallery ids and blank search fields add no condition,
 * date windows are inclusive, and caps cut lists short. Updates are checked by changing a row read
 * before a flushAndClear and passing it back. The ids helper turns rows into id lists so that
 * order and identity compare directly.
 */
package com.dorvizo.theschool.dataaccess.hibernate.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.dto.GalleryImageSearch;
import com.dorvizo.theschool.common.dto.GallerySearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.common.util.TSDateUtil;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Event;
import com.dorvizo.theschool.dataaccess.entities.EventGallery;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryImages;
import com.dorvizo.theschool.dataaccess.entities.EventGalleryVideos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EventGalleryDAOImplTest extends DAOTestSupport {

	private EventGalleryDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new EventGalleryDAOImpl());
	}

	@Test
	public void galleriesAreSavedFoundSearchedListedAndDeleted() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground", at("2010-03-01 10:00:00"));
		EventGallery annual = gallery("Annual Day", "Culture", "Hall", at("2011-12-01 10:00:00"));
		flushAndClear();

		assertEquals("Sports Day", dao.findGalleryById(sports.getId()).getName());
		// The helper stored the url "annual-day", so the upper-case lookup shows that url matching
		// ignores case.
		assertEquals(annual.getId(), dao.findGalleryByUrl("ANNUAL-DAY").getId());
		// The stored unid is "U-Sports Day"; the lower-case lookup finds it too.
		assertEquals(sports.getId(), dao.findGalleryByUnid("u-sports day").getId());
		assertEquals(ids(annual), ids(dao.listAllEventsBySearch(search("Hall", null))));
		// The string "2010" keeps only galleries inserted in that year; null on the next line
		// lists every gallery, latest first.
		assertEquals(ids(sports), ids(dao.listAllGalleries("2010")));
		assertEquals(ids(annual, sports), ids(dao.listAllGalleries(null)));
		assertEquals(ids(annual, sports), ids(dao.listGalleriesForContent()));
		assertEquals(ids(annual, sports), ids(dao.getLimitedGalleries()));
		// annual has the latest last-modified time, so it is the single updated gallery.
		assertEquals(annual.getId(), dao.findUpdatedGallery().getId());
		assertEquals(ids(annual, sports), ids(dao.findUpdatedGalleries()));
		// The method returns true for a name a gallery already holds, matched regardless of case,
		// and false for a name no gallery has.
		assertTrue(dao.isGalleryNameAvailable("sports DAY"));
		assertFalse(dao.isGalleryNameAvailable("Prize Day"));
		// The list holds one year per gallery, latest first, and keeps duplicates, as the search
		// test shows with two galleries in the same year.
		assertEquals(Arrays.asList(2011, 2010), dao.getYearsList());
		// getForYearsList gives the inserted timestamps themselves, in the same order.
		assertEquals(Arrays.<Object> asList(annual.getInserted(), sports.getInserted()), dao.getForYearsList());

		// Reading the row, calling flushAndClear, and only then changing it checks that
		// UpdateGallery stores changes made to an object read earlier.
		EventGallery detached = dao.findGalleryById(sports.getId());
		flushAndClear();
		detached.setName("Sports Meet");
		dao.UpdateGallery(detached);
		flushAndClear();
		assertEquals("Sports Meet", dao.findGalleryById(sports.getId()).getName());
		dao.deleteGallery(dao.findGalleryById(sports.getId()));
		flushAndClear();
		// After deleteGallery, the id lookup returns null rather than throwing.
		assertNull(dao.findGalleryById(sports.getId()));
		assertEquals(ids(annual), ids(dao.listAllGalleries(null)));
	}

	@Test
	public void galleryImagesAreSavedFoundByGalleryAndNameUpdatedAndDeleted() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground", at("2010-03-01 10:00:00"));
		EventGallery annual = gallery("Annual Day", "Culture", "Hall", at("2011-12-01 10:00:00"));
		EventGalleryImages a = image(sports, "a.jpg", at("2010-03-02 10:00:00"));
		EventGalleryImages b = image(sports, "b.jpg", at("2010-03-03 10:00:00"));
		EventGalleryImages c = image(annual, "c.jpg", at("2011-12-02 10:00:00"));
		flushAndClear();

		assertEquals("a.jpg", dao.findGalleryImageById(a.getId()).getImageName());
		assertEquals(b.getId(), dao.findGalleryImageByName("B.JPG").getId());
		// "b_jpg" finds nothing, so the name lookup does not treat _ as a one-character wildcard.
		assertNull(dao.findGalleryImageByName("b_jpg"));
		// b is dated a day after a, so it comes first; the second argument on the next line caps
		// the list at the newest one.
		assertEquals(ids(b, a), ids(dao.findGalleryImagesByGalleryId(sports.getId())));
		assertEquals(ids(b), ids(dao.findGalleryImagesByGalleryId(sports.getId(), 1)));
		// The gallery name "sports day" matches "Sports Day" regardless of case.
		assertEquals(ids(b, a), ids(dao.findGalleryImagesByGalleryName("sports day")));
		assertEquals(ids(b, a), ids(dao.listAllEventGalleryImagesBySearch(imageSearch(sports.getId()))));
		// The single updated image is the newest image of that gallery, b.
		assertEquals(b.getId(), dao.findUpdatedEventGalleryImageBySearch(imageSearch(sports.getId())).getId());
		assertEquals(ids(c), ids(dao.findUpdatedEventGalleryImagesBySearch(imageSearch(annual.getId()))));
		// Compared as sets because the order of this listing is not asserted.
		assertEquals(new HashSet<Integer>(ids(a, b, c)), new HashSet<Integer>(ids(dao.listAllEventGalleryImages())));

		EventGalleryImages detached = dao.findGalleryImageById(a.getId());
		flushAndClear();
		detached.setDescription("finish line");
		dao.UpdateGalleryImages(detached);
		flushAndClear();
		assertEquals("finish line", dao.findGalleryImageById(a.getId()).getDescription());
		dao.deleteGalleryImage(dao.findGalleryImageById(b.getId()));
		flushAndClear();
		assertNull(dao.findGalleryImageById(b.getId()));
		// deleteAllGalleryImages takes a list, here every remaining image.
		dao.deleteAllGalleryImages(dao.listAllEventGalleryImages());
		flushAndClear();
		assertTrue(dao.listAllEventGalleryImages().isEmpty());
	}

	@Test
	public void galleryVideosAreSavedFoundByGalleryAndUrlUpdatedAndDeleted() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground", at("2010-03-01 10:00:00"));
		EventGallery annual = gallery("Annual Day", "Culture", "Hall", at("2011-12-01 10:00:00"));
		EventGalleryVideos v1 = video(sports, "http://v/1", at("2010-03-02 10:00:00"));
		EventGalleryVideos v2 = video(sports, "http://v/2", at("2010-03-03 10:00:00"));
		// v3 reuses v1's url in another gallery, so the url lookup must keep to the given gallery
		// id.
		EventGalleryVideos v3 = video(annual, "http://v/1", at("2011-12-02 10:00:00"));
		flushAndClear();

		assertEquals("http://v/1", dao.findGalleryVideoById(v1.getId()).getUrl());
		assertEquals(ids(v2, v1), ids(dao.findGalleryVideosByGalleryId(sports.getId())));
		// v2 is dated later than v1, so it is the newest video of sports.
		assertEquals(v2.getId(), dao.findUpdatedEventGalleryVideoByGalleryId(sports.getId()).getId());
		// The url match ignores case.
		assertEquals(v1.getId(), dao.findVideoByGalleryIdAndVideoUrl(sports.getId(), "HTTP://V/1").getId());
		assertEquals(v3.getId(), dao.findVideoByGalleryIdAndVideoUrl(annual.getId(), "http://v/1").getId());
		assertNull(dao.findVideoByGalleryIdAndVideoUrl(annual.getId(), "http://v/2"));

		EventGalleryVideos detached = dao.findGalleryVideoById(v1.getId());
		flushAndClear();
		detached.setVideoName("Relay");
		dao.UpdateGalleryVideo(detached);
		flushAndClear();
		assertEquals("Relay", dao.findGalleryVideoById(v1.getId()).getVideoName());
		dao.deleteGalleryVideo(dao.findGalleryVideoById(v2.getId()));
		flushAndClear();
		assertNull(dao.findGalleryVideoById(v2.getId()));
		assertEquals(ids(v1), ids(dao.findGalleryVideosByGalleryId(sports.getId())));
	}

	@Test
	public void eventsAreSavedFoundByWindowDirectionIdAndUrlUpdatedAndDeleted() throws DataException {
		Event sports = event("Sports", at("2010-03-05 09:00:00"));
		Event annual = event("Annual", at("2010-12-20 18:00:00"));
		Event exhibition = event("Exhibition", at("2011-02-01 10:00:00"));
		// 86400000 ms is one day, so this event lies in the future whenever the test runs.
		Event upcoming = event("Upcoming", new Timestamp(System.currentTimeMillis() + 86400000L));
		flushAndClear();

		// The 2010 window keeps the two 2010 events, latest first, and drops exhibition in 2011 as
		// well as the upcoming one.
		assertEquals(ids(annual, sports), ids(dao.getAllEvents(2010)));
		// Nulls for the limit, month, day and last argument leave the plain year window.
		assertEquals(ids(annual, sports), ids(dao.getEvents(null, 2010, null, null, null)));
		// Month 3 narrows the window to March 2010, and day 5 on the next line narrows it to that
		// single day; both hold only sports.
		assertEquals(ids(sports), ids(dao.getEvents(null, 2010, 3, null, null)));
		assertEquals(ids(sports), ids(dao.getEvents(null, 2010, 3, 5, null)));
		// "p" lists the events dated before now, latest first, and "N" those after now; null as
		// the second argument means no page.
		assertEquals(ids(exhibition, annual, sports), ids(dao.getEvents("p", null)));
		assertEquals(ids(upcoming), ids(dao.getEvents("N", null)));
		assertEquals(ids(upcoming), ids(dao.getLimitedEvents()));
		assertEquals("Sports", dao.findEventById(sports.getId()).getName());
		assertEquals(annual.getId(), dao.findEventByUrl("annual-url").getId());
		// findUpdatedEvent matches the unid "U-Exhibition" regardless of case.
		assertEquals(exhibition.getId(), dao.findUpdatedEvent("U-Exhibition").getId());

		Event detached = dao.findEventById(sports.getId());
		flushAndClear();
		detached.setName("Sports Meet");
		dao.UpdateEvent(detached);
		flushAndClear();
		assertEquals("Sports Meet", dao.findEventById(sports.getId()).getName());
		dao.deleteEvent(dao.findEventById(sports.getId()));
		flushAndClear();
		assertNull(dao.findEventById(sports.getId()));
		assertEquals(ids(annual), ids(dao.getAllEvents(2010)));
	}

	@Test
	public void eventWindowsOfYearMonthAndDayAreInclusiveAtBothEndsAndRefuseInvalidDates() throws DataException {
		// This event sits one millisecond before 2012 starts, so it must fall outside the 2012
		// window; "After" likewise sits on the first instant of 2013.
		event("Before", at("2011-12-31 23:59:59.999"));
		Event first = event("First", at("2012-01-01 00:00:00.0"));
		Event leapStart = event("LeapStart", at("2012-02-29 00:00:00.0"));
		Event leapEnd = event("LeapEnd", at("2012-02-29 23:59:59.999"));
		Event last = event("Last", at("2012-12-31 23:59:59.999"));
		event("After", at("2013-01-01 00:00:00.0"));
		flushAndClear();

		// The first and last instants of the year are kept, so the window is inclusive at both
		// ends.
		assertEquals(ids(last, leapEnd, leapStart, first), ids(dao.getEvents(null, 2012, null, null, null)));
		assertEquals(ids(last, leapEnd, leapStart, first), ids(dao.getAllEvents(2012)));
		// February 2012 has 29 days, so both ends of its last day are inside the month window and
		// the day window.
		assertEquals(ids(leapEnd, leapStart), ids(dao.getEvents(null, 2012, 2, null, null)));
		assertEquals(ids(leapEnd, leapStart), ids(dao.getEvents(null, 2012, 2, 29, null)));
		// A null year drops the window and lists all six events.
		assertEquals(6, dao.getAllEvents(null).size());
		// A window that ended before now keeps nothing when it is to start now.
		assertTrue(dao.getEvents(null, 2012, null, null, "false").isEmpty());
		// Invalid dates run no query.
		assertTrue(dao.getEvents(null, 2012, 13, null, null).isEmpty());
		// 2011 has no February 29, so that day is refused.
		assertTrue(dao.getEvents(null, 2011, 2, 29, null).isEmpty());
		// A month and day with no year are refused as well.
		assertTrue(dao.getEvents(null, null, 2, 1, null).isEmpty());
	}

	@Test
	public void aWindowStartingNowKeepsOnlyTheRestOfThePeriod() throws DataException {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The list holds the start of the given year at index 0 and its end at index 1, or the
		// bounds of a month when one is given; the events here sit on those bounds.
		List<Timestamp> window = TSDateUtil.getStartEndDates(year);
		event("StartOfYear", window.get(0));
		Event endOfYear = event("EndOfYear", window.get(1));
		event("NextFebruary", TSDateUtil.getStartEndDates(year + 1, 2).get(0));
		Event nextJune = event("NextJune", TSDateUtil.getStartEndDates(year + 1, 6).get(0));
		flushAndClear();

		// Both bounds of this year are inside the plain year window.
		assertEquals(2, dao.getEvents(null, year, null, null, null).size());
		// With "false" the window starts now, so the event on the first instant of the year drops
		// out and the one on the last instant stays.
		assertEquals(ids(endOfYear), ids(dao.getEvents(null, year, null, null, "false")));
		// June of next year lies wholly after now, so it is kept in full, while the February event
		// is outside the month.
		assertEquals(ids(nextJune), ids(dao.getEvents(null, year + 1, 6, null, "false")));
	}

	@Test
	public void eventLimitsPagesAndUpcomingListKeepTheirOrder() throws DataException {
		List<Event> past = new ArrayList<Event>();
		for (int day = 1; day <= 25; day++) {
			// Inserting at index 0 leaves past ordered latest first, the order the DAO returns.
			past.add(0, event("Past" + day, at(String.format("2010-01-%02d 10:00:00", day))));
		}
		long now = System.currentTimeMillis();
		List<Event> upcoming = new ArrayList<Event>();
		for (int day = 7; day >= 1; day--) {
			// Counting down and inserting at index 0 leaves upcoming ordered nearest first: day 1
			// ends at index 0 and day 7 at index 6.
			upcoming.add(0, event("Next" + day, new Timestamp(now + day * 86400000L)));
		}
		flushAndClear();

		// A limit keeps that many, latest first; none or 0 keeps all.
		assertEquals(ids(past.subList(0, 3)), ids(dao.getEvents(3, 2010, null, null, null)));
		assertEquals(25, dao.getEvents(null, 2010, 1, null, null).size());
		assertEquals(25, dao.getEvents(0, 2010, null, null, null).size());
		// Pages of 20 from page 1; without a page, all.
		assertEquals(ids(past.subList(0, 20)), ids(dao.getEvents("p", 1)));
		// Page 2 holds the remaining five, items 21 to 25.
		assertEquals(ids(past.subList(20, 25)), ids(dao.getEvents("p", 2)));
		assertEquals(ids(past), ids(dao.getEvents("p", null)));
		// With neither a direction nor a page, all 25 past and 7 upcoming events come back, 32 in
		// all.
		assertEquals(32, dao.getEvents(null, null).size());
		// The five nearest upcoming, nearest first.
		assertEquals(ids(upcoming.subList(0, 5)), ids(dao.getLimitedEvents()));
	}

	@Test
	public void galleryAndImageListsAreCappedNewestFirst() throws DataException {
		List<EventGallery> galleries = new ArrayList<EventGallery>();
		for (int day = 1; day <= 12; day++) {
			// The same insert-at-front idiom leaves galleries newest first, with the day-12
			// gallery at index 0.
			galleries.add(0, gallery("Gallery" + day, "Sports", "Ground", at(String.format("2010-05-%02d 10:00:00", day))));
		}
		EventGallery newest = galleries.get(0);
		List<EventGalleryImages> images = new ArrayList<EventGalleryImages>();
		for (int day = 1; day <= 12; day++) {
			images.add(0, image(newest, "img" + day, at(String.format("2010-06-%02d 10:00:00", day))));
		}
		flushAndClear();

		// findUpdatedGalleries stops at ten galleries and getLimitedGalleries at five.
		assertEquals(ids(galleries.subList(0, 10)), ids(dao.findUpdatedGalleries()));
		assertEquals(ids(galleries.subList(0, 5)), ids(dao.getLimitedGalleries()));
		GallerySearch capped = search(null, null);
		// A maximum result count on the search cuts the list to three; without one, all twelve
		// come back.
		capped.setMaxResults(3);
		assertEquals(ids(galleries.subList(0, 3)), ids(dao.listAllEventsBySearch(capped)));
		assertEquals(ids(galleries), ids(dao.listAllEventsBySearch(search(null, null))));
		// The updated-images list also stops at ten, and the explicit size on the next line cuts
		// it to three.
		assertEquals(ids(images.subList(0, 10)), ids(dao.findUpdatedEventGalleryImagesBySearch(imageSearch(newest.getId()))));
		assertEquals(ids(images.subList(0, 3)), ids(dao.findGalleryImagesByGalleryId(newest.getId(), 3)));
	}

	@Test
	public void gallerySearchAndYearListFilterOnlyOnGivenFields() throws DataException {
		// sports and annual sit on the first and last instants of 2010, and science on the first
		// instant of 2011.
		EventGallery sports = gallery("Sports Day", "Sports", "Main Ground", at("2010-01-01 00:00:00.0"));
		EventGallery annual = gallery("Annual Day", "Culture", "Main Hall", at("2010-12-31 23:59:59.999"));
		EventGallery science = gallery("Science Fair", "Culture", "Lab", at("2011-01-01 00:00:00.0"));
		flushAndClear();

		// Blank fields add no condition; * is a wildcard; case is ignored; fields combine with AND.
		assertEquals(ids(science, annual, sports), ids(dao.listAllEventsBySearch(search(" ", ""))));
		assertEquals(ids(annual, sports), ids(dao.listAllEventsBySearch(search("MAIN*", null))));
		// "a*DAY", with * in the middle, reaches "Annual Day" but not "Sports Day"; together with
		// the place condition it leaves annual.
		assertEquals(ids(annual), ids(dao.listAllEventsBySearch(search("main*", "a*DAY"))));
		GallerySearch byCategoryAndDesc = search(null, null);
		byCategoryAndDesc.setEventCategory("culture");
		byCategoryAndDesc.setEventDesc("science*");
		// Category "culture" keeps annual and science, and description "science*" keeps only
		// science, whose description is "Science Fair pictures".
		assertEquals(ids(science), ids(dao.listAllEventsBySearch(byCategoryAndDesc)));
		// The year window is inclusive at both ends; a year that is no valid year field lists all.
		assertEquals(ids(annual, sports), ids(dao.listAllGalleries("2010")));
		// "20x" is not a valid year, so no year window is applied.
		assertEquals(ids(science, annual, sports), ids(dao.listAllGalleries("20x")));
		// The two galleries in 2010 give 2010 twice.
		assertEquals(Arrays.asList(2011, 2010, 2010), dao.getYearsList());
	}

	@Test
	public void nullOrZeroGalleryIdsAddNoConditionAndLatestOfAnEmptyGalleryIsNull() throws DataException {
		EventGallery sports = gallery("Sports Day", "Sports", "Ground", at("2010-03-01 10:00:00"));
		EventGallery annual = gallery("Annual Day", "Culture", "Hall", at("2011-12-01 10:00:00"));
		EventGallery empty = gallery("Empty", "None", "Nowhere", at("2011-12-05 10:00:00"));
		EventGalleryImages a = image(sports, "a.jpg", at("2010-03-02 10:00:00"));
		EventGalleryImages c = image(annual, "c.jpg", at("2011-12-02 10:00:00"));
		video(sports, "http://v/1", at("2010-03-02 10:00:00"));
		EventGalleryVideos v3 = video(annual, "http://v/3", at("2011-12-02 10:00:00"));
		flushAndClear();

		// Gallery id 0 adds no condition, so images of every gallery come back, newest first.
		assertEquals(ids(c, a), ids(dao.findGalleryImagesByGalleryId(0)));
		assertEquals(ids(c, a), ids(dao.findGalleryImagesByGalleryId(null, 5)));
		assertEquals(ids(c, a), ids(dao.listAllEventGalleryImagesBySearch(imageSearch(null))));
		assertEquals(ids(c, a), ids(dao.findUpdatedEventGalleryImagesBySearch(imageSearch(0))));
		assertEquals(c.getId(), dao.findUpdatedEventGalleryImageBySearch(imageSearch(null)).getId());
		// With 0, the latest video of any gallery is returned.
		assertEquals(v3.getId(), dao.findUpdatedEventGalleryVideoByGalleryId(0).getId());
		// A null gallery id in the url lookup gives null, even though annual holds that url.
		assertNull(dao.findVideoByGalleryIdAndVideoUrl(null, "http://v/3"));
		// The url "0" gives the newest gallery, empty, rather than a gallery with that url.
		assertEquals(empty.getId(), dao.findGalleryByUrl("0").getId());

		// empty has no images or videos, so both latest lookups give null.
		assertNull(dao.findUpdatedEventGalleryImageBySearch(imageSearch(empty.getId())));
		assertNull(dao.findUpdatedEventGalleryVideoByGalleryId(empty.getId()));
		try {
			// A null size makes the DAO throw DataException with the key user.unknown.dberror
			// rather than list everything.
			dao.findGalleryImagesByGalleryId(sports.getId(), null);
			fail("a null size has no cap to set");
		} catch (DataException expected) {
			assertEquals("user.unknown.dberror", expected.getMessageKey());
		}
	}

	/**
	 * Builds and saves a gallery: the url is the name lower-cased with spaces turned to dashes,
	 * the unid is "U-" plus the name, the description is the name plus " pictures", and one time
	 * serves as both inserted and last-modified.
	 */
	private EventGallery gallery(String name, String category, String place, Timestamp time) throws DataException {
		EventGallery gallery = new EventGallery();
		gallery.setName(name);
		gallery.setEventCategory(category);
		gallery.setEventPlace(place);
		gallery.setEventDesc(name + " pictures");
		gallery.setUrl(name.toLowerCase().replace(' ', '-'));
		gallery.setUnid("U-" + name);
		gallery.setInserted(time);
		gallery.setLastmodified(time);
		dao.saveGallery(gallery);
		return gallery;
	}

	private EventGalleryImages image(EventGallery gallery, String name, Timestamp time) throws DataException {
		// The same time goes into both timestamp arguments, so the order of images in the lists
		// follows it.
		EventGalleryImages image = new EventGalleryImages(null, name, null, "U-" + name, gallery, time, "test", time, "test");
		dao.saveGalleryImage(image);
		return image;
	}

	private EventGalleryVideos video(EventGallery gallery, String url, Timestamp time) throws DataException {
		EventGalleryVideos video = new EventGalleryVideos(null, "video", url, null, time, "test", time, "test", gallery, "U-" + url);
		dao.saveGalleryVideo(video);
		return video;
	}

	/**
	 * The event date and the inserted time are the same, and the url is the lower-cased name plus
	 * "-url".
	 */
	private Event event(String name, Timestamp date) throws DataException {
		Event event = new Event();
		event.setName(name);
		event.setUrl(name.toLowerCase() + "-url");
		event.setUnid("U-" + name);
		event.setEventDate(date);
		event.setInserted(date);
		dao.saveEvent(event);
		return event;
	}

	private static GallerySearch search(String place, String name) {
		GallerySearch search = new GallerySearch();
		search.setEventPlace(place);
		search.setName(name);
		return search;
	}

	private static GalleryImageSearch imageSearch(Integer galleryId) {
		GalleryImageSearch search = new GalleryImageSearch();
		search.setGalleryId(galleryId);
		return search;
	}

	private static List<Integer> ids(Object... rows) {
		return ids(Arrays.asList(rows));
	}

	/**
	 * Picks getId by the row's type; a row of any other type falls through to the video cast and
	 * throws ClassCastException.
	 */
	private static List<Integer> ids(List<?> rows) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object row : rows) {
			ids.add(row instanceof Event ? ((Event) row).getId()
					: row instanceof EventGallery ? ((EventGallery) row).getId()
					: row instanceof EventGalleryImages ? ((EventGalleryImages) row).getId()
					: ((EventGalleryVideos) row).getId());
		}
		return ids;
	}
}

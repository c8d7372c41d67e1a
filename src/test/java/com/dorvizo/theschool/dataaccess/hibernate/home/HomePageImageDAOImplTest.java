/*
 * Tests HomePageImageDAOImpl: saving, finding by id, name and unid, searching on name, description
 * and category, listing all, updating a previously read image and deleting. Each image's
 * last-modified time comes from a day of one month, so a later day is newer and search lists come
 * newest first. The second test pins the rules: blank search fields add no condition, and searches
 * treat * as a wildcard and ignore case. Name and unid lookups match exactly, and they give the
 * newest image when the name is null or the unid is "0".
 */
package com.dorvizo.theschool.dataaccess.hibernate.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.dto.HomePageImageSearch;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.HomePageImage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class HomePageImageDAOImplTest extends DAOTestSupport {

	private HomePageImageDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new HomePageImageDAOImpl());
	}

	@Test
	public void homePageImagesAreSavedFoundSearchedListedUpdatedAndDeleted() throws DataException {
		HomePageImage banner = image("Banner", "School front", "Header", 1);
		HomePageImage sports = image("Sports", "Sports day", "Slider", 2);
		flushAndClear();

		assertEquals("Banner", dao.findById(banner.getId()).getImageName());
		// The name is matched exactly as stored.
		assertEquals(sports.getId(), dao.findByName("Sports").getId());
		assertEquals(banner.getId(), dao.findByUnid("U-Banner").getId());
		// "slider" finds the image in category "Slider".
		assertEquals(ids(sports), ids(dao.listAllHomePageImages(search(null, null, "slider"))));
		// Compared as sets because the order of loadAllHomePageImages is not asserted.
		assertEquals(new HashSet<Integer>(ids(banner, sports)), new HashSet<Integer>(ids(dao.loadAllHomePageImages())));

		// The image is read, flushAndClear runs, then the change goes through UpdateImage, which
		// checks that changes to an object read earlier are stored.
		HomePageImage detached = dao.findById(banner.getId());
		flushAndClear();
		detached.setDescription("Main gate");
		dao.UpdateImage(detached);
		flushAndClear();
		assertEquals("Main gate", dao.findById(banner.getId()).getDescription());
		dao.deleteHomePageImage(dao.findById(sports.getId()));
		flushAndClear();
		assertNull(dao.findById(sports.getId()));
		assertEquals(ids(banner), ids(dao.loadAllHomePageImages()));
	}

	@Test
	public void searchFiltersOnlyGivenFieldsWhileNameLookupsMatchExactly() throws DataException {
		HomePageImage banner = image("Banner", "School front", "Header", 1);
		HomePageImage sports = image("Sports", "Sports day", "Slider", 2);
		HomePageImage annual = image("Annual", "Annual day", "Slider", 3);
		flushAndClear();

		// Blank fields add no condition; * is a wildcard; case is ignored; fields combine with AND.
		assertEquals(ids(annual, sports, banner), ids(dao.listAllHomePageImages(search(" ", "", null))));
		// "*DAY" matches descriptions ending in "day", whatever their case.
		assertEquals(ids(annual, sports), ids(dao.listAllHomePageImages(search(null, "*DAY", null))));
		// All three conditions hold only for sports.
		assertEquals(ids(sports), ids(dao.listAllHomePageImages(search("sp*", "*day", "SLIDER"))));
		// The name and unid lookups match as given; no name or unid gives the newest.
		assertNull(dao.findByName("sports"));
		assertNull(dao.findByUnid("u-banner"));
		assertEquals(annual.getId(), dao.findByName(null).getId());
		// annual has the latest time, day 3, so it is the newest.
		assertEquals(annual.getId(), dao.findByUnid("0").getId());
	}

	private HomePageImage image(String name, String description, String category, int day) throws DataException {
		HomePageImage image = new HomePageImage();
		image.setImageName(name);
		image.setDescription(description);
		image.setImageCategory(category);
		image.setUnid("U-" + name);
		// The day, 1 to 3, decides which image is newest.
		image.setLastmodified(Timestamp.valueOf(String.format("2010-06-%02d 10:00:00", day)));
		dao.save(image);
		return image;
	}

	private static HomePageImageSearch search(String name, String description, String category) {
		HomePageImageSearch search = new HomePageImageSearch();
		search.setImageName(name);
		search.setDescrption(description);
		search.setImageCategory(category);
		return search;
	}

	private static List<Integer> ids(HomePageImage... images) {
		return ids(Arrays.asList(images));
	}

	private static List<Integer> ids(List<HomePageImage> images) {
		List<Integer> ids = new ArrayList<Integer>();
		for (HomePageImage image : images) {
			ids.add(image.getId());
		}
		return ids;
	}
}

/*
 * Checks the content DAO, which handles categories, contents that point to a category, and
 * attachments that point to a content. Local helpers save each kind through the DAO and derive
 * url, title, year-month and unid from the given name or url. Each test flushes and clears before
 * reading back. The tests pin down newest-first ordering, case-insensitive lookups, the caps on
 * active lists, the inclusive year-month window, and how a zero, null or blank key drops its
 * filter instead of matching nothing.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.common.dto.MenuContent;
import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Attachment;
import com.dorvizo.theschool.dataaccess.entities.Content;
import com.dorvizo.theschool.dataaccess.entities.ContentCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ContentDAOImplTest extends DAOTestSupport {

	private ContentDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ContentDAOImpl());
	}

	@Test
	public void contentsCategoriesAndAttachmentsAreSavedFoundUpdatedAndDeleted() throws DataException {
		ContentCategory news = category("News", "news", "2012-01-01");
		ContentCategory events = category("Events", "events", "2012-01-02");
		Content first = content("first", news, 1, "2012-03-05");
		Content second = content("second", events, 1, "2012-04-05");
		Content hidden = content("hidden", news, 0, "2012-05-05");
		Attachment plan = attachment("plan.pdf", first, "2012-03-06");
		Attachment map = attachment("map.pdf", second, "2012-04-06");
		flushAndClear();

		// Only active contents come back, newest first: second (April) before first (March), with
		// hidden left out.
		assertEquals(ids(second, first), ids(dao.getActiveContents(null)));
		assertEquals(ids(second, first), ids(dao.getActiveContentsForMenu()));
		// getAllContents returns projected rows, not entities, and the inactive content is
		// missing. Each row holds content id, name, url, title, category id, category name,
		// category url and inserted time.
		List<Object[]> rows = dao.getAllContents();
		assertEquals(2, rows.size());
		assertArrayEquals(new Object[] { second.getId(), "second", "second-url", "second title", events.getId(),
				"Events", "events", ts("2012-04-05") }, rows.get(0));
		// Archive rows pair a content id with its timestamp, newest first, so first (March) is at
		// index 1.
		List<Object[]> archive = dao.getForArchiveYrMonthList();
		assertEquals(2, archive.size());
		assertArrayEquals(new Object[] { first.getId(), ts("2012-03-05") }, archive.get(1));
		assertEquals("first", dao.getById(first.getId()).getName());
		// Url, name and category lookups ignore case. The name lookup also finds the inactive
		// content.
		assertEquals(first.getId(), dao.getByUrl("FIRST-URL").getId());
		assertEquals(hidden.getId(), dao.getByName("Hidden").getId());
		assertEquals(first.getId(), dao.getByCategoryAndContentName("NEWS", "first-url").getId());
		// The url exists, but under another category, so the pair gives null.
		assertNull(dao.getByCategoryAndContentName("events", "first-url"));
		// Each menu entry carries the category url as its type. Index 1 is the older content,
		// first.
		List<MenuContent> menu = dao.getContentListForMenu();
		assertEquals(2, menu.size());
		MenuContent entry = menu.get(1);
		assertEquals(Arrays.<Object> asList(first.getId(), "first", "first-url", "news"),
				Arrays.<Object> asList(entry.getId(), entry.getName(), entry.getUrl(), entry.getType()));
		// Listing by category url includes inactive contents, newest first: hidden (May) before
		// first (March).
		assertEquals(ids(hidden, first), ids(dao.getContentsByCategoryUrl("news")));
		assertEquals(ids(second), ids(dao.getContentsByCategoryId(events.getId())));
		// Year "2012" and month "4" select only the April content.
		assertEquals(ids(second), ids(dao.getContentsByYrAndMonth("2012", "4")));
		assertEquals(first.getId(), dao.getContentsByYrMonthAndUrl("first-url", "2012-03").getId());

		assertEquals("News", dao.findCategoryById(news.getId()).getName());
		assertEquals(events.getId(), dao.findCategoryByUrl("EVENTS").getId());
		assertEquals(ids(events, news), ids(dao.listAllContentCategories()));
		assertEquals(ids(events, news), ids(dao.getAllActiveCategories()));
		// True means a category with this url exists; "sports" matches none.
		assertTrue(dao.isCategoryNameAvailable("news"));
		assertFalse(dao.isCategoryNameAvailable("sports"));

		assertEquals("plan.pdf", dao.getAttachmentById(plan.getId()).getUrl());
		assertEquals(map.getId(), dao.getAttachmentByUrl("map.pdf").getId());
		// Unids are the url plus "-unid", as set by the attachment helper.
		assertEquals(map.getId(), dao.getAttachmentByUnid("map.pdf-unid").getId());
		// All attachments, newest inserted first: map (April) before plan (March).
		assertEquals(ids(map, plan), ids(dao.getAllAttachments()));
		assertEquals(ids(plan), ids(dao.getAttachmentsByCategoryId(news.getId())));
		assertEquals(ids(map), ids(dao.getAttachmentsByContentId(second.getId())));
		// Both the category url and the attachment name match regardless of case.
		assertEquals(plan.getId(), dao.getByCategoryAndAttachmentName("news", "PLAN.pdf").getId());
		// Plan belongs to a news content, so under events it is not found.
		assertNull(dao.getByCategoryAndAttachmentName("events", "plan.pdf"));
		assertEquals(map.getId(), dao.getByCategoryIdAndAttachmentName(events.getId(), "map.pdf").getId());
		assertEquals(plan.getId(), dao.getByContentIdAndAttachmentName(first.getId(), "plan.pdf").getId());
		assertNull(dao.getByContentIdAndAttachmentName(second.getId(), "plan.pdf"));

		// Clearing first means update and UpdateCategory are handed detached objects.
		flushAndClear();
		first.setTitle("new title");
		dao.update(first);
		events.setName("Happenings");
		dao.UpdateCategory(events);
		flushAndClear();
		assertEquals("new title", dao.getById(first.getId()).getTitle());
		assertEquals("Happenings", dao.findCategoryById(events.getId()).getName());
		// Children are deleted before their parents: the attachment, then its content, then that
		// content's category, each reloaded fresh.
		dao.deleteAttachment(dao.getAttachmentById(map.getId()));
		dao.delete(dao.getById(second.getId()));
		dao.deleteCategory(dao.findCategoryById(events.getId()));
		flushAndClear();
		// Each deleted id now reads back as null rather than raising.
		assertNull(dao.getAttachmentById(map.getId()));
		assertNull(dao.getById(second.getId()));
		assertNull(dao.findCategoryById(events.getId()));
	}

	@Test
	public void activeContentsAreCappedNewestFirstWithoutChangingTheSharedTemplate() throws DataException {
		ContentCategory news = category("News", "news", "2012-01-01");
		// Twelve active contents dated 10 to 21 March, followed by a newer inactive one that every
		// capped list must skip.
		for (int day = 10; day <= 21; day++) {
			content("c" + day, news, 1, "2012-03-" + day);
		}
		content("hidden", news, 0, "2012-03-22");
		flushAndClear();

		// A limit of 2 gives the two newest active contents.
		assertEquals(Arrays.asList("c21", "c20"), names(dao.getActiveContents(2)));
		// A limit of 0 means no cap, so all 12 active contents return.
		assertEquals(12, dao.getActiveContents(0).size());
		List<Content> menu = dao.getActiveContentsForMenu();
		// The menu list is capped at 10, from c21 down to c12.
		assertEquals(10, menu.size());
		assertEquals("c21", menu.get(0).getName());
		assertEquals("c12", menu.get(9).getName());
		assertEquals(10, dao.getContentListForMenu().size());
		// After the capped queries, the template's fetch size still reads 0, so a limit does not
		// carry over to later queries.
		assertEquals(0, dao.getHibernateTemplate().getFetchSize());
	}

	@Test
	public void yearMonthWindowIsInclusiveAndABlankYearOrMonthAddsNoCondition() throws DataException {
		ContentCategory news = category("News", "news", "2012-01-01");
		// Rows lie just before, exactly on and just after each edge of March 2012, down to the
		// millisecond.
		content("before", news, 1, "2012-02-29 23:59:59.999");
		content("start", news, 1, "2012-03-01 00:00:00");
		content("end", news, 1, "2012-03-31 23:59:59.999");
		content("after", news, 1, "2012-04-01 00:00:00");
		flushAndClear();

		// Both edges are inclusive and the results are newest first. The 29 February and 1 April
		// rows fall outside.
		assertEquals(Arrays.asList("end", "start"), names(dao.getContentsByYrAndMonth("2012", "3")));
		// A blank year adds no condition at all, so all four rows return even though month 3 is
		// given.
		assertEquals(4, dao.getContentsByYrAndMonth("", "3").size());
		try {
			dao.getContentsByYrAndMonth("2012", "March");
			fail("a month that is no number must fail");
		} catch (DataException e) {
			// A month that is not a number surfaces as a DataException with this key.
			assertEquals("user.unknown.dberror", e.getMessageKey());
		}
	}

	@Test
	public void twoKeyLookupsTakeTheInterfaceOrderAndTheUrlCheckIgnoresDisplayNames() throws DataException {
		ContentCategory news = category("Latest News", "news", "2012-01-01");
		Content first = content("first", news, 1, "2012-03-05");
		flushAndClear();

		// The url comes first and the year-month second, and the url match ignores case.
		assertEquals(first.getId(), dao.getContentsByYrMonthAndUrl("FIRST-URL", "2012-03").getId());
		// With the arguments swapped, nothing matches.
		assertNull(dao.getContentsByYrMonthAndUrl("2012-03", "first-url"));
		assertNull(dao.getContentsByYrMonthAndUrl("first-url", "2012-04"));
		assertTrue(dao.isCategoryNameAvailable("NEWS"));
		// The display name is not checked, only the url, so "Latest News" reports false.
		assertFalse(dao.isCategoryNameAvailable("Latest News"));
	}

	@Test
	public void aZeroOrMissingKeyAddsNoCondition() throws DataException {
		ContentCategory news = category("News", "news", "2012-01-01");
		ContentCategory events = category("Events", "events", "2012-01-02");
		Content first = content("first", news, 1, "2012-03-05");
		Content second = content("second", events, 1, "2012-04-05");
		Attachment plan = attachment("plan.pdf", first, "2012-03-06");
		Attachment loose = attachment("loose.pdf", null, "2012-05-06");
		flushAndClear();

		// A category id of 0 and a null content id each drop their filter. The attachment with no
		// content is included, newest first.
		assertEquals(ids(loose, plan), ids(dao.getAttachmentsByCategoryId(0)));
		assertEquals(ids(loose, plan), ids(dao.getAttachmentsByContentId(null)));
		// A null category url and a category id of 0 likewise list both contents.
		assertEquals(ids(second, first), ids(dao.getContentsByCategoryUrl(null)));
		assertEquals(ids(second, first), ids(dao.getContentsByCategoryId(0)));
	}

	/**
	 * Saves a category whose inserted and last-modified times are equal.
	 */
	private ContentCategory category(String name, String url, String time) throws DataException {
		ContentCategory category = new ContentCategory();
		category.setName(name);
		category.setUrl(url);
		category.setInserted(ts(time));
		category.setLastmodified(ts(time));
		dao.saveCategory(category);
		return category;
	}

	/** A content named name, with url name-url, title "name title", inserted and modified at time. */
	private Content content(String name, ContentCategory category, int active, String time) throws DataException {
		Content content = new Content();
		content.setName(name);
		content.setUrl(name + "-url");
		content.setTitle(name + " title");
		// Year-month is the first seven characters of the time, e.g. "2012-03-05" gives "2012-03",
		// the form getContentsByYrMonthAndUrl matches.
		content.setYearMonth(time.substring(0, 7));
		content.setActive(active);
		content.setInserted(ts(time));
		content.setLastmodified(ts(time));
		content.setCategory(category);
		dao.save(content);
		return content;
	}

	private Attachment attachment(String url, Content content, String time) throws DataException {
		Attachment attachment = new Attachment();
		attachment.setUrl(url);
		// The unid is derived from the url so getAttachmentByUnid can be checked.
		attachment.setUnid(url + "-unid");
		attachment.setInserted(ts(time));
		attachment.setContent(content);
		dao.saveAttachment(attachment);
		return attachment;
	}

	/**
	 * Keeps list order unsorted, so assertions on the result also check order.
	 */
	private static List<String> names(List<Content> contents) {
		List<String> names = new ArrayList<String>();
		for (Content content : contents) {
			names.add(content.getName());
		}
		return names;
	}
}

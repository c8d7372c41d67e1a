/*
 * Tests ManageSectionDAOImpl: listing active sections by index, the next index, lookup by name and
 * id, creation, update, removal, and the text naming a report's section. The tests save sections
 * with an explicit index and active flag. Creation through the DAO is expected to assign the index
 * itself, as one past the highest active index.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.entities.AdminSections;

import org.junit.Before;
import org.junit.Test;

public class ManageSectionDAOImplTest extends PermissionsTestSupport {

	private ManageSectionDAOImpl dao;

	@Before
	public void wireDAO() {
		dao = wire(new ManageSectionDAOImpl());
	}

	@Test
	public void managesSectionsAndNamesTheSectionOfAReport() throws Exception {
		AdminSections exams = section("Exams", 2, 1);
		AdminSections news = section("News", 1, 1);
		AdminSections old = section("Old", 7, 0);
		report("marks", "USER", exams, 1);
		flushAndClear();

		// Only active sections, in index order: News (1), then Exams (2).
		assertEquals(ids(news, exams), ids(dao.getSections()));
		// The highest index among active sections; Old's 7 is ignored because Old is inactive.
		assertEquals(2, dao.getNextMaxSectionIndex());
		assertEquals(exams.getSectionId(), dao.findByName("Exams").getSectionId());
		// findByName skips the inactive section; findById below does not.
		assertNull(dao.findByName("Old"));
		assertEquals("Old", dao.findById(old.getSectionId()).getSectionName());
		// Section name, a comma, then the report's UI display name, which the report helper sets
		// to name + " page".
		assertEquals("Exams,marks page", dao.findSectionByReportName("marks"));

		AdminSections created = new AdminSections(null, "Events", 1, "test", "test");
		created.setInserted(at(1));
		created.setLastmodified(at(1));
		dao.createSection(created);
		flushAndClear();
		// No index was set on the new section; the DAO gives it 2 + 1 = 3.
		assertEquals(Integer.valueOf(3), dao.findByName("Events").getSectionIndex());

		news.setSectionDesc("latest news");
		dao.updateSection(news);
		flushAndClear();
		assertEquals("latest news", dao.findById(news.getSectionId()).getSectionDesc());

		dao.removeSection(dao.findById(old.getSectionId()));
		flushAndClear();
		assertNull(dao.findById(old.getSectionId()));
	}

	@Test
	public void theFirstSectionGetsIndexOne() throws Exception {
		section("Hidden", 5, 0);
		// With only an inactive section, the next index is 0, so the first created section gets 1.
		assertEquals(0, dao.getNextMaxSectionIndex());

		AdminSections first = new AdminSections(null, "First", 1, "test", "test");
		first.setInserted(at(0));
		first.setLastmodified(at(0));
		dao.createSection(first);
		flushAndClear();
		assertEquals(Integer.valueOf(1), dao.findByName("First").getSectionIndex());
	}

	@Test
	public void aReportWithoutSectionGivesEmptyTextAndAnUnknownReportFails() throws Exception {
		report("loose", "USER", null, 1);
		flushAndClear();
		// A report without a section gives an empty string, while an unknown report name fails
		// with the key below.
		assertEquals("", dao.findSectionByReportName("loose"));
		assertEquals("section.name.notexist", keyOf(() -> dao.findSectionByReportName("nothing")));
	}
}

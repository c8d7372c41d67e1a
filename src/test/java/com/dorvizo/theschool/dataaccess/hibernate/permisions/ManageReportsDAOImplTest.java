/*
 * Tests ManageReportsDAOImpl over sections, reports and report actions built with the support
 * helpers. The first test saves two sections, four reports (one with no section) and three report
 * actions. It then checks the full list, the sectionless list, the order within a section, lookup
 * by id and the actions of one report. Last, it moves the sectionless report into a section
 * through updateReport. The second test checks that updateReport on an unsaved report fails
 * instead of inserting a row.
 */
package com.dorvizo.theschool.dataaccess.hibernate.permisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.dataaccess.entities.AdminActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReportActions;
import com.dorvizo.theschool.dataaccess.entities.AdminReports;
import com.dorvizo.theschool.dataaccess.entities.AdminSections;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ManageReportsDAOImplTest extends PermissionsTestSupport {

	private ManageReportsDAOImpl dao;

	@Before
	public void wireDAO() {
		dao = wire(new ManageReportsDAOImpl());
	}

	@Test
	public void findsUpdatesAndListsReportsAndTheirActions() throws Exception {
		AdminSections exams = section("Exams", 1, 1);
		AdminSections news = section("News", 2, 1);
		AdminReports sheet = report("marksheet", "USER", exams, 2);
		AdminReports grades = report("grades", "USER", exams, 1);
		AdminReports notices = report("notices", "COMMON", news, 1);
		AdminReports loose = report("loose", "USER", null, null);
		AdminActions view = action("view");
		AdminActions edit = action("edit");
		AdminReportActions viewSheet = reportAction(sheet, view);
		AdminReportActions editSheet = reportAction(sheet, edit);
		reportAction(grades, view);
		flushAndClear();

		assertEquals(new HashSet<Object>(ids(sheet, grades, notices, loose)), new HashSet<Object>(ids(dao.getReports())));
		// getAvailableReports is expected to give only the report that has no section.
		assertEquals(ids(loose), ids(dao.getAvailableReports()));
		// Expected in report index order: grades (index 1) before marksheet (index 2), though
		// marksheet was saved first.
		assertEquals(ids(grades, sheet), ids(dao.findBySectionId(exams.getSectionId())));
		assertEquals("notices", dao.findByReportId(notices.getReportId()).getReportName());
		assertNull(dao.findByReportId(-1));
		List<AdminReportActions> actions = dao.getReportActionsFromReportId(sheet.getReportId());
		assertEquals(new HashSet<Object>(ids(viewSheet, editSheet)), new HashSet<Object>(ids(actions)));

		// Clearing here makes loose a detached object, so updateReport receives a report that the
		// session no longer holds.
		flushAndClear();
		loose.setAdminSections(news);
		loose.setReportDesc("moved");
		dao.updateReport(loose);
		flushAndClear();
		AdminReports read = dao.findByReportId(loose.getReportId());
		assertEquals("moved", read.getReportDesc());
		assertEquals(news.getSectionId(), read.getAdminSections().getSectionId());
		// Once loose has a section, no report is left without one.
		assertTrue(dao.getAvailableReports().isEmpty());
	}

	@Test
	public void updateNeverInsertsANewReport() throws Exception {
		AdminReports report = new AdminReports(null, "new", "USER", "test", "test");
		// The report has a null id; the call must fail with this key, and the empty list that
		// follows shows that no row was added.
		assertEquals("user.unknown.dataaccess", keyOf(() -> dao.updateReport(report)));
		assertTrue(dao.getReports().isEmpty());
	}
}

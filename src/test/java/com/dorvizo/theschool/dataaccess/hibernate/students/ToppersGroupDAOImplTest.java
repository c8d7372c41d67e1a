/*
 * Tests the toppers group DAO: groups are saved, updated and deleted through it, then found by
 * year, active flag, name and criteria. Lists are expected newest insert first. Null, blank, 0 or
 * malformed filter values are expected to add no condition.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.common.dto.ToppersGroupData;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ToppersGroupDAOImplTest extends SchoolDAOTestSupport {

	private ToppersGroupDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ToppersGroupDAOImpl());
	}

	private ToppersGroup saved(String name, Integer year, int active, String inserted) throws Exception {
		ToppersGroup group = group(name, year, active, inserted);
		dao.save(group);
		return group;
	}

	private static List<String> names(List<ToppersGroup> groups) {
		List<String> names = new ArrayList<String>();
		for (ToppersGroup group : groups) {
			names.add(group.getName());
		}
		return names;
	}

	private static ToppersGroupData data(String name, Integer year) {
		ToppersGroupData data = new ToppersGroupData();
		data.setName(name);
		data.setYear(year);
		return data;
	}

	@Test
	public void keepsGroupsAndFindsThemByYearActiveNameAndCriteria() throws Exception {
		ToppersGroup tenth = saved("Class X", 2013, 1, "2013-05-01 00:00:00");
		saved("Class XII", 2012, 0, "2012-05-01 00:00:00");
		ToppersGroup gone = saved("Old", 2011, 1, "2011-05-01 00:00:00");
		flushAndClear();
		tenth.setName("Class X A");
		dao.update(tenth);
		dao.delete(gone);
		flushAndClear();

		// tenth was renamed after the session was cleared, so this checks that update wrote a
		// detached group.
		assertEquals("Class X A", dao.findById(tenth.getId()).getName());
		assertNull(dao.findById(gone.getId()));
		assertEquals("[Class X A]", names(dao.fetchAll("2013")).toString());
		// Class XII is inactive (0) and Old was deleted, which leaves only the renamed group.
		assertEquals("[Class X A]", names(dao.getActiveToppersGroup()).toString());
		assertTrue(dao.isToppersGroupNameAvailable("CLASS-X"));
		assertFalse(dao.isToppersGroupNameAvailable("class-ix"));
		// The hyphen in the looked-up name matches the space in the stored "Class X A", and the
		// match need not cover the whole name.
		assertEquals(tenth.getId(), dao.findToppersGroupByName("Class-X").getId());
		assertEquals("[Class XII]", names(dao.findByCriteria(data("class*", 2012))).toString());
	}

	@Test
	public void yearWindowIsInclusiveAndBlankFiltersAddNoCondition() throws Exception {
		// The four groups sit on both edges of 2013 to the millisecond, so the year window is
		// checked at each end.
		saved("Late 2012", 2012, 1, "2012-12-31 23:59:59.999");
		saved("First 2013", 2013, 1, "2013-01-01 00:00:00");
		saved("Last 2013", 2013, 1, "2013-12-31 23:59:59.999");
		saved("First 2014", 2014, 1, "2014-01-01 00:00:00");
		flushAndClear();

		// Only the two 2013 groups fall in the window, which includes both its first and its last
		// instant; the later one comes first.
		assertEquals("[Last 2013, First 2013]", names(dao.fetchAll("2013")).toString());
		assertEquals(4, dao.fetchAll(null).size());
		assertEquals("a year not of four characters adds no condition", 4, dao.fetchAll("13").size());
		assertEquals("[First 2014, Last 2013, First 2013, Late 2012]", names(dao.findByCriteria(data("", 0))).toString());
		assertEquals("[Last 2013, First 2013]", names(dao.findByCriteria(data(null, 2013))).toString());
		assertEquals("[Last 2013, Late 2012]", names(dao.findByCriteria(data("L*", null))).toString());
		// % acts as a wildcard here; of the two 2013 groups that match, the later-inserted one is
		// returned.
		assertEquals("Last 2013", dao.findToppersGroupByName("%-2013").getName());
		assertNull(dao.findToppersGroupByName("none"));
	}
}

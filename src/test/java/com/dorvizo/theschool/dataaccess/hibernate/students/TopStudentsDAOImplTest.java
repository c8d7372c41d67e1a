/*
 * Tests the topper DAO against two toppers groups created before every test, with the toppers
 * themselves saved through the DAO. Lookups by group id, group name and criteria are checked for
 * membership and order. The latest-groups list and each group's uploaded topper are checked as
 * well. Null, blank or 0 filters are expected to add no condition.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.dto.TopStudentData;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.TopStudents;
import com.dorvizo.theschool.dataaccess.entities.ToppersGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TopStudentsDAOImplTest extends SchoolDAOTestSupport {

	private TopStudentsDAOImpl dao;

	private ToppersGroup tenth;

	private ToppersGroup twelfth;

	@Before
	public void twoGroups() {
		dao = wire(new TopStudentsDAOImpl());
		tenth = save(group("Class X 2013", 2013, 1, "2013-05-01 00:00:00"));
		twelfth = save(group("Class XII 2013", 2013, 1, "2013-05-02 00:00:00"));
	}

	/**
	 * Both timestamps are set from the one text, so inserted and last-modified are equal for each
	 * topper, one second apart between toppers.
	 */
	private TopStudents topper(String name, ToppersGroup group, int rank, String inserted) throws Exception {
		TopStudents topper = new TopStudents();
		topper.setName(name);
		topper.setToppersGroup(group);
		topper.setRank(rank);
		topper.setImageName(name + ".jpg");
		topper.setUnid("u-" + name);
		topper.setInserted(at(inserted));
		topper.setLastmodified(at(inserted));
		dao.save(topper);
		return topper;
	}

	/**
	 * Accepts rows of either entity, because getLimitedToppers returns groups while the other
	 * lookups return toppers.
	 */
	private static List<String> names(List<?> rows) {
		List<String> names = new ArrayList<String>();
		for (Object row : rows) {
			names.add(row instanceof TopStudents ? ((TopStudents) row).getName() : ((ToppersGroup) row).getName());
		}
		return names;
	}

	private static TopStudentData data(String name, Integer groupId) {
		TopStudentData data = new TopStudentData();
		data.setName(name);
		data.setToppersGroupId(groupId);
		return data;
	}

	@Test
	public void keepsToppersAndFindsThemByGroupIdNameLimitLatestUploadAndCriteria() throws Exception {
		TopStudents anna = topper("Anna", tenth, 2, "2013-06-01 00:00:01");
		topper("Ben", tenth, 1, "2013-06-01 00:00:02");
		TopStudents carl = topper("Carl", twelfth, 3, "2013-06-01 00:00:03");
		flushAndClear();
		// Anna is changed after the session was cleared, so update has to write a detached object.
		anna.setMarks("590");
		dao.update(anna);
		dao.delete(carl);
		flushAndClear();

		assertEquals("590", dao.findById(anna.getId()).getMarks());
		assertNull(dao.findById(carl.getId()));
		assertEquals("[Ben, Anna]", names(dao.fetchAll()).toString());
		assertEquals("[Ben, Anna]", names(dao.getTopStudentsByToppersName("class x 2013")).toString());
		// A limit of 1 keeps only the rank-1 topper of the group.
		assertEquals("[Ben]", names(dao.getTopStudentsByToppersId(tenth.getId(), 1)).toString());
		assertEquals("Ben", dao.findUploadedTopperByGroupId(tenth.getId()).getName());
		assertEquals("[Class XII 2013, Class X 2013]", names(dao.getLimitedToppers()).toString());
		assertEquals("[Anna]", names(dao.findByCriteria(data("ann*", tenth.getId()))).toString());
	}

	@Test
	public void blankOrZeroFiltersAddNoConditionAndLimitsKeepTheBest() throws Exception {
		topper("Anna", tenth, 2, "2013-06-01 00:00:01");
		topper("Andy", tenth, 1, "2013-06-01 00:00:02");
		topper("Bob", twelfth, 3, "2013-06-01 00:00:03");
		for (int i = 0; i < 4; i++) {
			save(group("Group " + i, 2013, 1, "2013-05-0" + (3 + i) + " 00:00:00"));
		}
		flushAndClear();

		assertEquals("[Bob, Andy, Anna]", names(dao.findByCriteria(data(" ", null))).toString());
		assertEquals("[Andy, Anna]", names(dao.findByCriteria(data("AN*", 0))).toString());
		assertEquals("[Bob]", names(dao.findByCriteria(data(null, twelfth.getId()))).toString());
		assertEquals("[Andy, Anna]", names(dao.getTopStudentsByToppersId(tenth.getId(), null)).toString());
		// Group id 0 adds no condition, so all three toppers qualify. The limit of 2 then keeps
		// ranks 1 and 2, even though Bob (rank 3) was inserted last, which shows this list is
		// ordered by rank.
		assertEquals("[Andy, Anna]", names(dao.getTopStudentsByToppersId(0, 2)).toString());
		assertEquals(3, dao.getTopStudentsByToppersName(null).size());
		// getLimitedToppers puts the newest group first, and Group 3, saved last, has no toppers.
		assertNull("a group without toppers gives an empty one",
				dao.findUploadedTopperByGroupId(dao.getLimitedToppers().get(0).getId()).getId());
		// Six groups exist and five come back, newest insert first; Class X, inserted 05-01, is
		// the one left out.
		assertEquals("[Group 3, Group 2, Group 1, Group 0, Class XII 2013]", names(dao.getLimitedToppers()).toString());
	}
}

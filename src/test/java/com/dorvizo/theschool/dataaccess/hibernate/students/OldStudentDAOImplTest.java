/*
 * Tests OldStudentDAOImpl: save, lookup by id, update with a photo, the full list, and search.
 * findOldStudentBySearch is expected to return one row, the one with the newest lastmodified among
 * the matches, or null when none matches. Each empty, blank or null search field adds no
 * condition.
 */
package com.dorvizo.theschool.dataaccess.hibernate.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.dto.StudentSearch;
import com.dorvizo.theschool.dataaccess.SchoolDAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.OldStudent;

import org.junit.Before;
import org.junit.Test;

public class OldStudentDAOImplTest extends SchoolDAOTestSupport {

	private OldStudentDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new OldStudentDAOImpl());
	}

	private OldStudent oldStudent(String name, int roll, int hallTicket, String year, String lastmodified)
			throws Exception {
		OldStudent student = new OldStudent();
		student.setStundentName(name);
		student.setRollnumber(roll);
		student.setHallTiketNo(hallTicket);
		student.setYearOfPassOut(year);
		student.setDateOfJoin("06/01/" + (Integer.parseInt(year) - 5));
		student.setInserted(at("2013-01-01 00:00:00"));
		student.setLastmodified(at(lastmodified));
		dao.saveOldStudent(student);
		return student;
	}

	private static StudentSearch byName(String name) {
		StudentSearch search = new StudentSearch();
		search.setStudentName(name);
		return search;
	}

	@Test
	public void keepsUpdatesListsAndSearchesFormerStudents() throws Exception {
		OldStudent anna = oldStudent("Anna", 1, 101, "2010", "2013-01-01 00:00:01");
		oldStudent("Ben", 2, 102, "2011", "2013-01-01 00:00:02");
		flushAndClear();
		// Reads the row back, then clears the session so that anna is detached when it is updated.
		anna = dao.findOldStudentById(anna.getId());
		assertEquals("Anna", anna.getStundentName());
		flushAndClear();
		anna.setStundentName("Anna Maria");
		// A zero-filled 64 KiB photo; the last check confirms that the full length is stored and
		// read back.
		anna.setStudentPhoto(new byte[64 * 1024]);
		dao.UpdateOldStudent(anna);
		flushAndClear();

		assertEquals(2, dao.findAllOldStudents().size());
		// A lowercase pattern with a trailing * matches "Anna Maria" as a prefix, with case
		// ignored.
		assertEquals("Anna Maria", dao.findOldStudentBySearch(byName("anna m*")).getStundentName());
		assertEquals(64 * 1024, dao.findOldStudentById(anna.getId()).getStudentPhoto().length);
	}

	@Test
	public void searchFiltersEachFilledFieldGivesTheNewestMatchAndNullForNone() throws Exception {
		oldStudent("Anna", 1, 101, "2010", "2013-01-01 00:00:01");
		oldStudent("Andy", 2, 102, "2011", "2013-01-01 00:00:02");
		oldStudent("Bob", 3, 103, "2011", "2013-01-01 00:00:03");
		flushAndClear();

		// "an*" matches Anna and Andy; Andy is newer (second 2), so it is returned.
		assertEquals("Andy", dao.findOldStudentBySearch(byName("an*")).getStundentName());
		// A null name adds no condition, so the newest row, Bob, is returned.
		assertEquals("Bob", dao.findOldStudentBySearch(byName(null)).getStundentName());
		StudentSearch search = byName(" ");
		search.setYearOfPassOut("2010");
		assertEquals("Anna", dao.findOldStudentBySearch(search).getStundentName());
		search.setYearOfPassOut(null);
		search.setDateOfJoin("*/2006");
		assertEquals("Bob", dao.findOldStudentBySearch(search).getStundentName());
		search.setHallTiketNo("102");
		// The join-date filter still applies along with the hall ticket; only Andy has both.
		assertEquals("Andy", dao.findOldStudentBySearch(search).getStundentName());
		search.setHallTiketNo(null);
		search.setRollNumber(3);
		assertEquals("Bob", dao.findOldStudentBySearch(search).getStundentName());
		// No name matches, so the result is null rather than an exception.
		assertNull(dao.findOldStudentBySearch(byName("carl")));
	}
}

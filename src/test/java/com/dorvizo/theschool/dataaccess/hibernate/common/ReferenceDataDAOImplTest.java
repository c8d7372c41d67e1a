/*
 * Saves reference-data temp rows directly and reads them back in two ways. getReferenceData
 * returns view rows for a type, and the temp-list methods return the temp rows themselves. The
 * view lookup ignores case, takes * wildcards and lists every type for blank input. The temp
 * lookup matches the type as given, and null lists every row.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataTemp;
import com.dorvizo.theschool.dataaccess.entities.ReferenceDataView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ReferenceDataDAOImplTest extends DAOTestSupport {

	private ReferenceDataDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ReferenceDataDAOImpl());
	}

	@Test
	public void referenceDataOfATypeIsReadThroughTheViewAndTheTempRowsAsSaved() throws DataException {
		ReferenceDataTemp first = temp("A", "First grade", "grade", 1, 0);
		ReferenceDataTemp second = temp("B", "Second grade", "grade", 0, 1);
		ReferenceDataTemp maths = temp("M", "Mathematics", "subject", 1, 1);
		flushAndClear();

		List<ReferenceDataView> grades = dao.getReferenceData("grade");
		// View rows share ids with the temp rows they show. Second comes before first here.
		assertEquals(ids(second, first), ids(grades));
		ReferenceDataView view = grades.get(0);
		// The view exposes the temp idVal as its name, plus description, type, active and the
		// three flags as saved.
		assertEquals(Arrays.<Object> asList("B", "Second grade", "grade", 0, 1, 1, 1),
				Arrays.<Object> asList(view.getName(), view.getDescription(), view.getReftype(), view.getActive(),
						view.getIsEditable(), view.getIsAddable(), view.getIsInactiveable()));
		// Compared as sets, since the temp list's order is not checked.
		assertEquals(new HashSet<Object>(ids(first, second)), new HashSet<Object>(ids(dao.getReferenceTempTypeList("grade"))));
		// getAllTempData returns rows of every type.
		assertEquals(new HashSet<Object>(ids(first, second, maths)), new HashSet<Object>(ids(dao.getAllTempData())));
	}

	@Test
	public void theViewLookupTakesWildcardsInAnyCaseWhileTheTempLookupMatchesAsGiven() throws DataException {
		ReferenceDataTemp first = temp("A", "First grade", "grade", 1, 0);
		ReferenceDataTemp maths = temp("M", "Mathematics", "subject", 1, 1);
		flushAndClear();

		assertEquals(ids(first), ids(dao.getReferenceData("GR*")));
		// A blank type adds no filter, so both types return, maths before first.
		assertEquals(ids(maths, first), ids(dao.getReferenceData(" ")));
		// "GRADE" misses the row saved as "grade", because the temp lookup does not ignore case.
		assertTrue(dao.getReferenceTempTypeList("GRADE").isEmpty());
		assertEquals(2, dao.getReferenceTempTypeList(null).size());
	}

	/**
	 * Saves straight through the inherited save, not the DAO. Addable and inactiveable are always
	 * 1.
	 */
	private ReferenceDataTemp temp(String idValue, String description, String type, int active, int editable) {
		ReferenceDataTemp row = new ReferenceDataTemp();
		row.setIdVal(idValue);
		row.setDescription(description);
		row.setReftype(type);
		row.setActive(active);
		row.setIsEditable(editable);
		row.setIsAddable(1);
		row.setIsInactiveable(1);
		return save(row);
	}
}

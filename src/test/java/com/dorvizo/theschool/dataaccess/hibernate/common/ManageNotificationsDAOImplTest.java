/*
 * Saves three notifications with consecutive insert dates, one of them inactive. It checks the
 * active and full lists, lookup by id and url, and how an update and a delete change the active
 * list.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Notifications;

import org.junit.Before;
import org.junit.Test;

public class ManageNotificationsDAOImplTest extends DAOTestSupport {

	private ManageNotificationsDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ManageNotificationsDAOImpl());
	}

	@Test
	public void notificationsAreSavedFoundUpdatedAndDeleted() throws DataException {
		Notifications exams = notification("Exams", "exams", 1, "2012-01-01");
		Notifications holiday = notification("Holiday", "holiday", 0, "2012-01-02");
		Notifications results = notification("Results", "results", 1, "2012-01-03");
		flushAndClear();

		// Both lists are newest first. Holiday, with active 0, is missing only from the active
		// list.
		assertEquals(ids(results, exams), ids(dao.getActiveNotifications()));
		assertEquals(ids(results, holiday, exams), ids(dao.getAllNotifications()));
		assertEquals("Holiday", dao.getById(holiday.getId()).getTitle());
		// Url lookup ignores case, and an unknown url gives null.
		assertEquals(results.getId(), dao.getByUrl("RESULTS").getId());
		assertNull(dao.getByUrl("sports"));

		flushAndClear();
		// Activating holiday and deleting exams leaves results and holiday, newest first.
		holiday.setActive(1);
		dao.update(holiday);
		dao.delete(dao.getById(exams.getId()));
		flushAndClear();
		assertEquals(ids(results, holiday), ids(dao.getActiveNotifications()));
		assertNull(dao.getById(exams.getId()));
	}

	/**
	 * Saves a notification through the DAO. The time sets only the inserted date.
	 */
	private Notifications notification(String title, String url, int active, String time) throws DataException {
		Notifications notification = new Notifications();
		notification.setTitle(title);
		notification.setUrl(url);
		notification.setActive(active);
		notification.setInserted(ts(time));
		dao.save(notification);
		return notification;
	}
}

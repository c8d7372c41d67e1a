/*
 * Checks ClientDAOImpl on client rows keyed by remote address and Sessions rows keyed by session
 * id: saves, lookups, lists, updates of detached rows, and deletes. Session id lookups ignore
 * case, and when several rows match, a lookup returns the one inserted last.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Client;
import com.dorvizo.theschool.dataaccess.entities.Sessions;

import org.junit.Before;
import org.junit.Test;

public class ClientDAOImplTest extends DAOTestSupport {

	private ClientDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new ClientDAOImpl());
	}

	@Test
	public void clientsAndSessionsAreSavedFoundUpdatedAndDeleted() throws DataException {
		Client first = client("10.0.0.1", "2012-01-01");
		Client second = client("10.0.0.2", "2012-01-02");
		Sessions morning = session("AB12", "2012-01-01");
		Sessions evening = session("CD34", "2012-01-02");
		flushAndClear();

		assertEquals("10.0.0.1", dao.findById(first.getId()).getRemoteAddress());
		assertEquals(second.getId(), dao.findByIp("10.0.0.2").getId());
		assertNull(dao.findByIp("10.0.0.3"));
		// Lists come back newest first: second and evening were inserted a day after first and
		// morning.
		assertEquals(ids(second, first), ids(dao.loadAllClients()));
		assertEquals("AB12", dao.findSessionById(morning.getId()).getSessionId());
		// Lower-case "cd34" finds CD34.
		assertEquals(evening.getId(), dao.findSessionBySessionId("cd34").getId());
		assertNull(dao.findSessionBySessionId("EF56"));
		assertEquals(ids(evening, morning), ids(dao.loadAllSession()));

		flushAndClear();
		first.setRemoteAddress("10.0.0.9");
		// first was detached by the clear above, so the update writes a detached object, and the
		// search for its new address then finds it.
		dao.UpdateClient(first);
		morning.setSessionId("ZZ99");
		dao.UpdateSession(morning);
		flushAndClear();
		assertEquals(first.getId(), dao.findByIp("10.0.0.9").getId());
		assertEquals(morning.getId(), dao.findSessionBySessionId("ZZ99").getId());
		// Deletes take rows freshly loaded in the current session.
		dao.deleteClient(dao.findById(second.getId()));
		dao.deleteSession(dao.findSessionById(evening.getId()));
		flushAndClear();
		assertEquals(ids(first), ids(dao.loadAllClients()));
		assertEquals(ids(morning), ids(dao.loadAllSession()));
	}

	@Test
	public void findersReturnTheNewestMatchAndAZeroKeyMatchesNothing() throws DataException {
		client("10.0.0.1", "2012-01-01");
		// Same address as the first client but inserted two days later, so findByIp must return
		// this one.
		Client later = client("10.0.0.1", "2012-01-03");
		client("10.0.0.2", "2012-01-04");
		session("AB12", "2012-01-01");
		Sessions again = session("ab12", "2012-01-02");
		flushAndClear();

		assertEquals(later.getId(), dao.findByIp("10.0.0.1").getId());
		assertEquals(again.getId(), dao.findSessionBySessionId("AB12").getId());
		// "0" matches no address and null matches no session; both give null rather than an
		// exception.
		assertNull(dao.findByIp("0"));
		assertNull(dao.findSessionBySessionId(null));
	}

	/**
	 * Each helper saves at once, so the returned row already has its id.
	 */
	private Client client(String ip, String time) throws DataException {
		Client client = new Client();
		client.setRemoteAddress(ip);
		client.setInserted(ts(time));
		dao.save(client);
		return client;
	}

	private Sessions session(String sessionId, String time) throws DataException {
		Sessions session = new Sessions();
		session.setSessionId(sessionId);
		session.setInserted(ts(time));
		dao.saveSession(session);
		return session;
	}
}

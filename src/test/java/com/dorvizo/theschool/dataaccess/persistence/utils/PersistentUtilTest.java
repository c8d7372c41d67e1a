/*
 * Tests PersistentUtil in resource-local mode: before each test the settings file is rewritten and
 * resource-local mode is set, and after each test the calling thread's session is closed. The
 * tests check that the factory maps 54 entity classes and that one thread gets the same session
 * until closeSession. They also check that setting a config file forces a new factory, that
 * properties from that file reach the factory, and that threads calling at the same moment all
 * share one factory.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Exam;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PersistentUtilTest {

	@Before
	public void resourceLocal() throws Exception {
		DAOTestSupport.writeSettings();
		PersistentUtil.setResourceLocal(true);
	}

	@After
	public void closeSession() {
		PersistentUtil.closeSession();
	}

	@Test
	public void buildsTheFactoryWithEveryEntityAndGivesWorkingSessions() {
		Session session = PersistentUtil.getSession();
		// 54 is the number of mapped entity classes, so adding or removing a mapping changes this
		// expected count.
		assertEquals(54, session.getSessionFactory().getAllClassMetadata().size());
		// openSession returns the thread's current session rather than a new one.
		assertSame(session, PersistentUtil.openSession());

		session.beginTransaction();
		Exam exam = new Exam();
		exam.setExamName("Finals");
		exam.setExamDesc("end of year");
		exam.setExamDate(new Timestamp(0));
		exam.setInserted(new Timestamp(0));
		exam.setLastmodified(new Timestamp(0));
		session.save(exam);
		// Flushing and then clearing makes the following get read the row back from the database.
		session.flush();
		session.clear();
		assertEquals("Finals", ((Exam) session.get(Exam.class, exam.getId())).getExamName());
		// The rollback keeps the saved exam from staying in the database for later tests.
		session.getTransaction().rollback();

		PersistentUtil.closeSession();
		// After closeSession, getSession opens a fresh session that is open.
		assertTrue(PersistentUtil.getSession().isOpen());
	}

	@Test
	public void rebuildsAfterTheModeOrTheConfigFileIsSet() {
		SessionFactory first = PersistentUtil.getSession().getSessionFactory();
		PersistentUtil.closeSession();
		// Setting the same file name again still makes the next getSession build a new factory, as
		// the assertNotSame shows.
		PersistentUtil.setConfigFile("hibernate.cfg.xml");
		SessionFactory second = PersistentUtil.getSession().getSessionFactory();
		assertNotSame(first, second);
		assertEquals(54, second.getAllClassMetadata().size());
	}

	@Test
	public void keepsThePropertiesOfTheConfigFile() {
		PersistentUtil.setConfigFile("batch.cfg.xml");
		try {
			SessionFactoryImplementor factory = (SessionFactoryImplementor) PersistentUtil.getSession().getSessionFactory();
			// The expected batch size of 7 has to match the value that batch.cfg.xml sets.
			assertEquals(7, factory.getSettings().getJdbcBatchSize());
		} finally {
			PersistentUtil.closeSession();
			// The finally block restores the default config file, so later tests build their
			// factory from hibernate.cfg.xml even if the assertion fails.
			PersistentUtil.setConfigFile("hibernate.cfg.xml");
		}
	}

	@Test
	public void threadsArrivingTogetherShareOneFactory() throws Exception {
		// The barrier, the pool and the loop all use 4, so all four tasks call getSession at the
		// same moment; a set with exactly one factory shows that only one was built.
		final CyclicBarrier start = new CyclicBarrier(4);
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<SessionFactory>> results = new ArrayList<Future<SessionFactory>>();
		for (int i = 0; i < 4; i++) {
			results.add(pool.submit(() -> {
				start.await();
				Session session = PersistentUtil.getSession();
				// Each pool thread closes its own session because the @After step closes only the
				// test thread's session.
				session.close();
				return session.getSessionFactory();
			}));
		}
		Set<SessionFactory> factories = new HashSet<SessionFactory>();
		for (Future<SessionFactory> result : results) {
			factories.add(result.get());
		}
		pool.shutdown();
		assertEquals(1, factories.size());
	}
}

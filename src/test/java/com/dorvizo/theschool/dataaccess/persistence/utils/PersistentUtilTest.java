package com.dorvizo.theschool.dataaccess.persistence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Exam;

import java.sql.Timestamp;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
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
		assertEquals(54, session.getSessionFactory().getAllClassMetadata().size());
		assertSame(session, PersistentUtil.openSession());

		session.beginTransaction();
		Exam exam = new Exam();
		exam.setExamName("Finals");
		exam.setExamDesc("end of year");
		exam.setExamDate(new Timestamp(0));
		exam.setInserted(new Timestamp(0));
		exam.setLastmodified(new Timestamp(0));
		session.save(exam);
		session.flush();
		session.clear();
		assertEquals("Finals", ((Exam) session.get(Exam.class, exam.getId())).getExamName());
		session.getTransaction().rollback();

		PersistentUtil.closeSession();
		assertTrue(PersistentUtil.getSession().isOpen());
	}

	@Test
	public void rebuildsAfterTheModeOrTheConfigFileIsSet() {
		SessionFactory first = PersistentUtil.getSession().getSessionFactory();
		PersistentUtil.closeSession();
		PersistentUtil.setConfigFile("hibernate.cfg.xml");
		SessionFactory second = PersistentUtil.getSession().getSessionFactory();
		assertNotSame(first, second);
		assertEquals(54, second.getAllClassMetadata().size());
	}
}

/*
 * Runs PersistentUtil in JTA mode against an in-memory JNDI context. Before each test, the data
 * source is bound under the configured JNDI name, along with the transaction manager and the user
 * transaction, and resource-local mode is turned off. After each test, the bindings are cleared
 * and resource-local mode is restored. The tests show that getSession returns the session of the
 * current JTA transaction, that the session factory is published in JNDI, and that changes made in
 * a transaction are flushed when it commits.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;

import javax.naming.InitialContext;
import javax.transaction.TransactionManager;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * Binds what JBoss would hold: the data source under schooldb_jndi_name, Narayana's
 * TransactionManager and UserTransaction.
 */
public class PersistentUtilJtaTest {

	private SimpleNamingContextBuilder naming;

	private TransactionManager transactionManager;

	@Before
	public void bindJBossResources() throws Exception {
		// The settings file is written first because getSchoolDbJndi reads the JNDI name from it.
		DAOTestSupport.writeSettings();
		naming = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		naming.bind(SystemInitialProperties.getSchoolDbJndi(),
				new DriverManagerDataSource("jdbc:db2standin:jta", "sa", ""));
		transactionManager = com.arjuna.ats.jta.TransactionManager.transactionManager();
		naming.bind("java:/TransactionManager", transactionManager);
		naming.bind("UserTransaction", com.arjuna.ats.jta.UserTransaction.userTransaction());
		// Switching to JTA mode comes after the bindings are in place; the @After step switches
		// back so other test classes still get resource-local sessions.
		PersistentUtil.setResourceLocal(false);
	}

	@After
	public void unbind() {
		naming.clear();
		PersistentUtil.setResourceLocal(true);
	}

	@Test
	public void givesTheCurrentSessionOfTheJtaTransactionAndBindsTheFactory() throws Exception {
		transactionManager.begin();
		Session session = PersistentUtil.getSession();
		// Within one transaction, repeated calls return the same session.
		assertSame(session, PersistentUtil.getSession());
		SubjectType subjectType = new SubjectType();
		subjectType.setSubjectName("Chemistry");
		session.save(subjectType);
		transactionManager.commit();

		// The factory built for the first session can be looked up under
		// java:hibernate/SessionFactory once that session has been used.
		SessionFactory bound = (SessionFactory) new InitialContext().lookup("java:hibernate/SessionFactory");
		assertSame(session.getSessionFactory(), bound);

		transactionManager.begin();
		Session next = PersistentUtil.getSession();
		assertSame(bound, next.getSessionFactory());
		assertEquals("Chemistry", ((SubjectType) next.get(SubjectType.class, subjectType.getId())).getSubjectName());
		// Rolling back ends the read-only transaction without writing anything.
		transactionManager.rollback();
	}

	@Test
	public void closeSessionLeavesTheTransactionsSessionToFlushAtCommit() throws Exception {
		transactionManager.begin();
		SubjectType subjectType = new SubjectType();
		subjectType.setSubjectName("Chemistry");
		PersistentUtil.getSession().save(subjectType);
		transactionManager.commit();

		transactionManager.begin();
		((SubjectType) PersistentUtil.getSession().get(SubjectType.class, subjectType.getId())).setSubjectName("Physics");
		// Closing here does not drop the rename: the third transaction still reads "Physics", so
		// the change is flushed at commit.
		PersistentUtil.closeSession();
		transactionManager.commit();

		transactionManager.begin();
		assertEquals("Physics", ((SubjectType) PersistentUtil.getSession().get(SubjectType.class, subjectType.getId())).getSubjectName());
		transactionManager.rollback();
	}
}

package com.dorvizo.theschool.dataaccess;

import com.dorvizo.theschool.dataaccess.persistence.utils.PersistentUtil;
import com.dorvizo.theschool.dataaccess.persistence.utils.SystemInitialProperties;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Timestamp;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Builds the SessionFactory once through PersistentUtil, resource-local, on the DB2 stand-in, and
 * runs each test in a transaction that is rolled back, as the example wires the DAOs.
 */
public abstract class DAOTestSupport {

	public static final File SETTINGS = new File("/modasolutions/conf/systeminitial.properties");

	protected static SessionFactory sessionFactory;

	private static HibernateTransactionManager transactionManager;

	private TransactionStatus transaction;

	/** Writes the stand-in's settings where SystemInitialProperties reads them. */
	public static void writeSettings() throws IOException {
		SETTINGS.getParentFile().mkdirs();
		Files.copy(new File("stubs/systeminitial.properties").toPath(), SETTINGS.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		SystemInitialProperties.reload();
	}

	@Before
	public void beginTransaction() throws IOException {
		if (sessionFactory == null) {
			writeSettings();
			PersistentUtil.setResourceLocal(true);
			sessionFactory = PersistentUtil.openSession().getSessionFactory();
			transactionManager = new HibernateTransactionManager(sessionFactory);
		}
		transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
	}

	@After
	public void rollback() {
		transactionManager.rollback(transaction);
	}

	protected static <D extends HibernateDaoSupport> D wire(D dao) {
		dao.setSessionFactory(sessionFactory);
		return dao;
	}

	/** The session of the test's transaction. */
	protected static Session session() {
		return SessionFactoryUtils.getSession(sessionFactory, false);
	}

	/** Saves through the transaction's session, for rows whose DAO has no save. */
	protected static <T> T save(T row) {
		session().save(row);
		return row;
	}

	/** "yyyy-mm-dd hh:mm:ss[.f]" as a Timestamp. */
	protected static Timestamp at(String time) {
		return Timestamp.valueOf(time);
	}

	/** Writes pending changes and empties the session, so that the next read goes to the database. */
	protected static void flushAndClear() {
		session().flush();
		session().clear();
	}
}

/*
 * Saves two subject types, each with one teacher, reads one subject type back by name together
 * with its teachers, and counts all subject types, all within one committed Spring transaction run
 * from main.
 */
package com.dorvizo.theschool.dataaccess.example;

import com.dorvizo.theschool.dataaccess.entities.SubjectType;
import com.dorvizo.theschool.dataaccess.entities.Teacher;
import com.dorvizo.theschool.dataaccess.hibernate.common.SubjectTypeDAOImpl;
import com.dorvizo.theschool.dataaccess.hibernate.common.TeachersDAOImpl;
import com.dorvizo.theschool.dataaccess.persistence.utils.PersistentUtil;

import java.sql.Timestamp;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Does a caller's part: builds the factory through PersistentUtil from
 * /modasolutions/conf/systeminitial.properties (resource-local), hands it to the DAOs and uses
 * them inside a Spring transaction.
 */
public class ExampleCaller {

	public static void main(String[] args) {
		PersistentUtil.setResourceLocal(true);
		// The session is opened only to reach its SessionFactory and is closed at once; the
		// factory stays open and serves both DAOs and the transaction manager.
		SessionFactory sessionFactory = PersistentUtil.openSession().getSessionFactory();
		PersistentUtil.closeSession();

		final SubjectTypeDAOImpl subjectTypeDAO = new SubjectTypeDAOImpl();
		subjectTypeDAO.setSessionFactory(sessionFactory);
		final TeachersDAOImpl teachersDAO = new TeachersDAOImpl();
		teachersDAO.setSessionFactory(sessionFactory);

		// The template commits when the callback returns normally and rolls back on a runtime
		// exception.
		new TransactionTemplate(new HibernateTransactionManager(sessionFactory)).execute(
				new TransactionCallbackWithoutResult() {
					@Override
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						try {
							for (String name : new String[] { "Mathematics", "Physics" }) {
								SubjectType subjectType = new SubjectType();
								subjectType.setSubjectName(name);
								subjectType.setLastmodified(new Timestamp(System.currentTimeMillis()));
								// The subject type is saved before the teacher that refers to it,
								// since Teacher declares no cascade.
								subjectTypeDAO.save(subjectType);
								Teacher teacher = new Teacher();
								teacher.setName(name + " teacher");
								teacher.setSubjectType(subjectType);
								teachersDAO.save(teacher);
							}
							// The lookup uses lower case although "Physics" was saved; the lines
							// below read the result's id and name directly.
							SubjectType physics = subjectTypeDAO.findName("physics");
							System.out.println("Subject type 'physics': id " + physics.getId() + ", " + physics.getSubjectName());
							for (Teacher teacher : teachersDAO.getBySubject(physics.getId())) {
								System.out.println("Teacher of " + physics.getSubjectName() + ": " + teacher.getName());
							}
							System.out.println("Subject types saved: " + subjectTypeDAO.loadAll().size());
						} catch (Exception e) {
							// The callback cannot throw checked exceptions, so each one is
							// rethrown unchecked, which also makes the template roll back every
							// save above.
							throw new IllegalStateException(e);
						}
					}
				});
	}
}

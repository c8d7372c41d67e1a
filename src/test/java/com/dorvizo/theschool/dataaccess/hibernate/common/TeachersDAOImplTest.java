/*
 * Checks that TeachersDAOImpl.getBySubject returns only the teachers linked to a given subject
 * type id, and every teacher when the id is 0. Each loop pass saves one subject type and one
 * teacher pointing at it.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.SubjectType;
import com.dorvizo.theschool.dataaccess.entities.Teacher;

import org.junit.Test;

public class TeachersDAOImplTest extends DAOTestSupport {

	@Test
	public void listsTheTeachersOfASubjectTypeOrAllForAZeroId() throws Exception {
		SubjectTypeDAOImpl subjectTypeDAO = wire(new SubjectTypeDAOImpl());
		TeachersDAOImpl dao = wire(new TeachersDAOImpl());
		// The variable is reused on each pass, so after the loop it holds the last type saved, the
		// one named "Physics".
		SubjectType physics = null;
		for (String name : new String[] { "Maths", "Physics" }) {
			physics = new SubjectType();
			physics.setSubjectName(name);
			subjectTypeDAO.save(physics);
			Teacher teacher = new Teacher();
			teacher.setName(name + " teacher");
			teacher.setSubjectType(physics);
			dao.save(teacher);
		}
		flushAndClear();

		assertEquals(1, dao.getBySubject(physics.getId()).size());
		assertEquals("Physics teacher", dao.getBySubject(physics.getId()).get(0).getName());
		// An id of 0 adds no subject condition, so both teachers come back.
		assertEquals(2, dao.getBySubject(0).size());
	}
}

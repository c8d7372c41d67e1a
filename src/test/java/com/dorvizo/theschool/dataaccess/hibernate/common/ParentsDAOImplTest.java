/*
 * Saves two parents with unids and checks findByUUID. The match ignores case ("B-2" finds "b-2"),
 * and an unknown or blank unid returns null rather than some parent.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Parent;

import org.junit.Test;

public class ParentsDAOImplTest extends DAOTestSupport {

	@Test
	public void findsAParentByUuidOrNull() throws Exception {
		ParentsDAOImpl dao = wire(new ParentsDAOImpl());
		for (String unid : new String[] { "a-1", "b-2" }) {
			Parent parent = new Parent();
			parent.setName("Parent " + unid);
			parent.setUnid(unid);
			dao.save(parent);
		}
		flushAndClear();

		assertEquals("Parent b-2", dao.findByUUID("B-2").getName());
		assertNull(dao.findByUUID("c-3"));
		assertNull(dao.findByUUID(" "));
	}
}

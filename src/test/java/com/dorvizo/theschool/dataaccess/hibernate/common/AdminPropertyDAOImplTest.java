/*
 * Checks AdminPropertyDAOImpl's lookups: a prefix search on keys that ignores case, a list of all
 * properties, and an exact key lookup that also ignores case and returns an empty object when
 * nothing matches.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static com.dorvizo.theschool.dataaccess.hibernate.common.TestRows.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.common.exceptions.DataException;
import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.AdminProperties;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

public class AdminPropertyDAOImplTest extends DAOTestSupport {

	private AdminPropertyDAOImpl dao;

	@Before
	public void wireDao() {
		dao = wire(new AdminPropertyDAOImpl());
	}

	@Test
	public void propertiesAreSavedAndFoundByNameOrPrefix() throws DataException {
		AdminProperties host = property("mail.host", "smtp.school");
		AdminProperties site = property("site.name", "The School");
		flushAndClear();

		// The prefix "mail" keeps mail.host and leaves site.name out.
		assertEquals(ids(host), ids(dao.getProperties("mail")));
		assertEquals(new HashSet<Object>(ids(host, site)), new HashSet<Object>(ids(dao.getAllProperties())));
		assertEquals("The School", dao.getProp("site.name").getValue());

		flushAndClear();
		site.setValue("Our School");
		dao.save(site);
		flushAndClear();
		assertEquals("Our School", dao.getProp("site.name").getValue());
	}

	@Test
	public void aPrefixMatchesRegardlessOfCaseAndABlankNameAddsNoCondition() throws DataException {
		AdminProperties host = property("mail.host", "smtp.school");
		AdminProperties port = property("MAIL_port", "25");
		AdminProperties site = property("site.mail", "office@school");
		flushAndClear();

		// "Mail" matches mail.host and MAIL_port but not site.mail, so the match is at the start
		// of the key, not anywhere in it.
		assertEquals(new HashSet<Object>(ids(host, port)), new HashSet<Object>(ids(dao.getProperties("Mail"))));
		// A blank name adds no filter, so all three rows are returned.
		assertEquals(3, dao.getProperties(" ").size());
		assertEquals(site.getId(), dao.getProp("SITE.MAIL").getId());
		// "site" is only a prefix of site.mail; getProp needs the whole key and returns an object
		// with null fields rather than null.
		AdminProperties missing = dao.getProp("site");
		assertNull(missing.getId());
		assertNull(missing.getKey());
		assertNull(dao.getProp("").getId());
	}

	private AdminProperties property(String key, String value) throws DataException {
		AdminProperties property = new AdminProperties();
		property.setKey(key);
		property.setValue(value);
		dao.save(property);
		return property;
	}
}

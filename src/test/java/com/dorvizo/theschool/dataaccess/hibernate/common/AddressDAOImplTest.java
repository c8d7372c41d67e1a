/*
 * Runs AddressDAOImpl through save, findById, edit, delete and loadAll in one test transaction,
 * clearing the session between steps so that each check reads the database.
 */
package com.dorvizo.theschool.dataaccess.hibernate.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;
import com.dorvizo.theschool.dataaccess.entities.Address;

import org.junit.Test;

public class AddressDAOImplTest extends DAOTestSupport {

	@Test
	public void savesFindsEditsListsAndDeletesAddresses() throws Exception {
		AddressDAOImpl dao = wire(new AddressDAOImpl());
		Address home = new Address();
		home.setAddressLine("1 Main Road");
		dao.save(home);
		Address office = new Address();
		office.setAddressLine("2 Hill Road");
		dao.save(office);
		flushAndClear();

		assertEquals("1 Main Road", dao.<Address> findById(home.getId()).getAddressLine());
		// Clearing here detaches home, so edit has to write a detached object.
		flushAndClear();
		home.setAddressLine("3 Lake Road");
		dao.edit(home);
		dao.delete(office);
		flushAndClear();
		assertEquals("3 Lake Road", dao.<Address> findById(home.getId()).getAddressLine());
		// A deleted id gives null, not an exception.
		assertNull(dao.findById(office.getId()));
		assertEquals(1, dao.loadAll().size());
	}
}

/*
 * Checks that SystemInitialProperties takes its values from the settings file. writeAndReload
 * replaces the file's text and calls reload, and the @After step writes the standard settings back
 * so that other tests read them.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvizo.theschool.dataaccess.DAOTestSupport;

import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

public class SystemInitialPropertiesTest {

	private static void writeAndReload(String text) throws IOException {
		FileWriter writer = new FileWriter(DAOTestSupport.SETTINGS);
		writer.write(text);
		writer.close();
		// reload runs only after the writer is closed, so the new text is complete on disk when it
		// is read.
		SystemInitialProperties.reload();
	}

	@After
	public void restoreSettings() throws IOException {
		DAOTestSupport.writeSettings();
	}

	@Test
	public void gettersReadTheFileAndReloadReadsItAgain() throws IOException {
		writeAndReload("the_school_connection_url=jdbc:db2://host:50000/A\nthe_school_connection_user_name=u\n"
				+ "the_school_connection_password=p\nschooldb_jndi_name=java:/A\ntransaction_type=JTA\n");
		assertEquals("jdbc:db2://host:50000/A", SystemInitialProperties.getConnectionURL());
		assertEquals("u", SystemInitialProperties.getConnectionUserName());
		assertEquals("p", SystemInitialProperties.getConnectionPassword());
		assertEquals("java:/A", SystemInitialProperties.getSchoolDbJndi());
		assertEquals("JTA", SystemInitialProperties.getTransactionType());

		// The second file has only the JNDI key, so the connection URL from the first load must be
		// gone; its getter throws with MISSING_PROPERTY_ followed by the key name.
		writeAndReload("schooldb_jndi_name=java:/B\n");
		assertEquals("java:/B", SystemInitialProperties.getSchoolDbJndi());
		try {
			SystemInitialProperties.getConnectionURL();
			fail("a missing key must throw");
		} catch (SchoolInitException e) {
			assertEquals("MISSING_PROPERTY_the_school_connection_url", e.getMessage());
		}
	}
}

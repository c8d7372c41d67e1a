/*
 * Reads backend settings, such as the school database JNDI name and the JDBC connection values,
 * from a fixed properties file into a single instance created when the class loads. Each getter
 * goes through getProperty, which returns a value from the validated cache or copies it there from
 * the loaded file, and throws SchoolInitException when the key is absent. reload reads the file
 * again and starts a new, empty cache.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class SystemInitialProperties {

	private static final Logger logger = Logger
			.getLogger(SystemInitialProperties.class);

	/**
	 * Built during class initialization, so a missing or unreadable file makes initialization of
	 * this class fail on first use of any getter.
	 */
	private static final SystemInitialProperties sysInProperties = new SystemInitialProperties();

	private final String PROPERTY_FILE = "/modasolutions/conf/systeminitial.properties";

	private Properties properties;

	/**
	 * Keys already looked up and found; replaced with an empty set on each successful load.
	 */
	private Properties validatedProperties;

	public static final String getSchoolDbJndi() {

		return getProperty("schooldb_jndi_name");
	}

	public static final String getTransactionType() {
		return getProperty("transaction_type");
	}

	private static String getProperty(final String propertyName) {
		String validatedValue = sysInProperties.validatedProperties
				.getProperty(propertyName);
		if (validatedValue != null) {
			return validatedValue;
		}
		String value = sysInProperties.properties.getProperty(propertyName);
		// A missing key is logged and thrown on every call, because only values that were found
		// are cached.
		if (value == null) {
			logger.error("Missing backend system property: " + propertyName);
			throw new SchoolInitException(
					"MISSING_PROPERTY_" + propertyName);
		}
		sysInProperties.validatedProperties.put(propertyName, value);
		return value;
	}

	public static void reload() {
		logger.trace("Reloading backend system properties from teh file system");
		sysInProperties.load();
	}

	private SystemInitialProperties() {
		load();
	}

	private synchronized void load() {

		// Fresh maps are filled before they replace the old ones, so keys removed from the file
		// disappear and a getter never sees them empty halfway through a reload.
		Properties loaded = new Properties();

		FileInputStream fis = null;

		try {
			logger.info("Loading SystemInitialProperties from: "
					+ PROPERTY_FILE);
			fis = new FileInputStream(PROPERTY_FILE);
			loaded.load(fis);
			this.properties = loaded;
			this.validatedProperties = new Properties();
			if (logger.isDebugEnabled()) {
				// only the keys are logged; values include the connection password
				logger.debug("Loaded SystemInitialProperties: " + properties.stringPropertyNames());
			}
		} catch (final IOException ioe) {
			// The IOException is thrown before either field is replaced, so a failed reload keeps
			// the previously loaded values.
			throw new SchoolInitException(ioe);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (final IOException ioe) {
					logger.debug("SystemInitialProperties: Exception closing "
							+ PROPERTY_FILE, ioe);
				}
			}
		}
	}
	
	/**
	 * Used by PersistentUtil in resource-local mode together with the user name and password
	 * getters.
	 */
	public static String getConnectionURL() {
		return getProperty("the_school_connection_url");
	}
	
	public static String getConnectionUserName() {
		return getProperty("the_school_connection_user_name");
	}
	
	public static String getConnectionPassword() {
		return getProperty("the_school_connection_password");
	}

}

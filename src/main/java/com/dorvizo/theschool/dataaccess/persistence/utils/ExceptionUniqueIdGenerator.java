/*
 * Supplies exception ids as the current time in milliseconds.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

public class ExceptionUniqueIdGenerator {

	public static final long generateUniqueId() {
		return System.currentTimeMillis();
	}

}

/*
 * Unchecked exception for startup and configuration failures, such as a missing system property;
 * every constructor stamps the instance with an id from ExceptionUniqueIdGenerator.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

public class SchoolInitException extends RuntimeException {

	private static final long serialVersionUID = 8549904864341769003L;

	/**
	 * Creation time in milliseconds, assigned only in the constructors.
	 */
	private long uniqueId;

	public SchoolInitException(final String s, final Throwable t) {
		super(s, t);
		uniqueId = ExceptionUniqueIdGenerator.generateUniqueId();
	}

	public SchoolInitException(final String s) {
		super(s);
		uniqueId = ExceptionUniqueIdGenerator.generateUniqueId();
	}

	public SchoolInitException(Throwable t) {
		super(t);
		uniqueId = ExceptionUniqueIdGenerator.generateUniqueId();
	}

	public long getUniqueId() {
		return uniqueId;
	}

}

/*
 * Unchecked exception for persistence failures; PersistentUtil wraps any error from building the
 * Hibernate session factory in it, and each constructor only passes its message or cause on to
 * RuntimeException.
 */
package com.dorvizo.theschool.dataaccess.persistence.exception;

public class PersistentRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 2202990722355300008L;

	public PersistentRuntimeException() {
	}

	/**
	 * @param cause
	 */
	public PersistentRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 */
	public PersistentRuntimeException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public PersistentRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
	
}

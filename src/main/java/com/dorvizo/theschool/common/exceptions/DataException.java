package com.dorvizo.theschool.common.exceptions;

/**
 * Checked exception thrown by the DAOs. The message key names the error for the caller's
 * resource bundle; the message is the cause's text and may be null.
 */
public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String messageKey;

	public DataException(String messageKey, String message) {
		super(message);
		this.messageKey = messageKey;
	}

	public String getMessageKey() {
		return messageKey;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[" + messageKey + "]: " + getMessage();
	}
}

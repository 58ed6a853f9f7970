package com.sap.maf.tools.logon.core;

/**
 * A failure of the logon core; the message joins where it happened and what happened.
 */
public class LogonCoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public LogonCoreException(String where, String message) {
		super(where + ": " + message);
	}

	public LogonCoreException(String where, String message, Throwable cause) {
		super(where + ": " + message, cause);
	}
}

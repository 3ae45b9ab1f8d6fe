package com.cyvolio.downloadprovider.net.control.exception;

/** The request could not be run or got no answer. */
public class NetError extends Exception {
	private static final long serialVersionUID = 1L;

	public NetError(String message) {
		super(message);
	}

	public NetError(String message, Throwable cause) {
		super(message, cause);
	}
}

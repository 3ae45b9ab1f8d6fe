package com.cyvolio.downloadprovider.net.control.exception;

/** The request package is not one that can be sent (no URL, unknown scheme, ...). */
public class RequestParamError extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestParamError(String message) {
		super(message);
	}
}

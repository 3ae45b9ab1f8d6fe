package com.cyvolio.downloadprovider.net.control.exception;

/** The server answered with a status other than 200 (or the answer could not be read). */
public class ServerError extends Exception {
	private static final long serialVersionUID = 1L;

	public final int mStatusCode;

	public ServerError(int statusCode, String message) {
		super(message);
		mStatusCode = statusCode;
	}

	public ServerError(String message, Throwable cause) {
		super(message, cause);
		mStatusCode = -1;
	}
}

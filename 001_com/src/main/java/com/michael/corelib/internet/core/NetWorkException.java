package com.michael.corelib.internet.core;

/**
 * A request that failed: the library's error code (negative: -1 no network, -2 no answer, ...),
 * the message, and what the server answered, if anything.
 */
public class NetWorkException extends Exception {
	private static final long serialVersionUID = 1L;

	private int mErrorCode;
	private String mServerErrorMsg;
	private NetworkResponse mResponse;

	public NetWorkException(int errorCode, String message, String serverErrorMsg, NetworkResponse response) {
		super(message);
		mErrorCode = errorCode;
		mServerErrorMsg = serverErrorMsg;
		mResponse = response;
	}

	public NetWorkException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetWorkException(String message) {
		super(message);
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getServerErrorMsg() {
		return mServerErrorMsg;
	}

	public NetworkResponse getResponse() {
		return mResponse;
	}
}

/*
 * Holds an HTTP status plus either a body that has been read in full or a streaming okio Source,
 * with headers attached after construction.
 */
package com.cyvolio.common.okhttpclient;

import java.util.Map;

import okio.Source;

public final class NetworkResponse {
	private final int mStatusCode;
	private byte[] mData;
	private Map<String, String> mHeaders;
	private Source source;

	/**
	 * Each constructor fills only one body form, so the getter for the other form returns null.
	 */
	public NetworkResponse(int statusCode, byte[] responseBodyByte) {
		mStatusCode = statusCode;
		mData = responseBodyByte;
	}

	public NetworkResponse(int statusCode, Source source) {
		mStatusCode = statusCode;
		this.source = source;
	}

	public final int getStatusCode() {
		return mStatusCode;
	}

	/**
	 * A raw Map is stored unchecked as a map of strings.
	 */
	@SuppressWarnings("unchecked")
	public final void setHeaders(Map header) {
		mHeaders = header;
	}

	public final Map<String, String> getHeaders() {
		return mHeaders;
	}

	public final Source getSouce() {
		return source;
	}

	public final byte[] getDataByte() {
		return mData;
	}

}

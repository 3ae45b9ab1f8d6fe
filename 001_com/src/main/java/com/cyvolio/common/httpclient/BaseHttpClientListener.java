package com.cyvolio.common.httpclient;

import org.apache.http.Header;

/** The outcome of one request of the common module's HTTP client. */
public interface BaseHttpClientListener {
	void onFailure(Throwable error, byte[] responseBody);

	void onSuccess(int statusCode, Header[] headers, byte[] responseBody);
}

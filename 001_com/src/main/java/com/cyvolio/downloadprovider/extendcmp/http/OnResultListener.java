package com.cyvolio.downloadprovider.extendcmp.http;

import org.apache.http.Header;

/**
 * The result of an HttpBox request; each method does nothing unless overridden. data is the body
 * as text (or, for a download, the path of the saved file); userData is what the request was
 * given.
 */
public class OnResultListener {
	public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
	}

	public void onFailure(Throwable error, Object userData) {
	}

	public void onProgressChanged(long length, long currentLength) {
	}
}

package com.cyvolio.downloadprovider.net.http;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpParser;

import java.util.Map;

/**
 * A BpDataLoader under the name the newer screens use: the same request and parser rules, with the
 * headers in place of the form values, and the listener set under the names those screens call.
 */
public class HttpRequest extends BpDataLoader {

	public HttpRequest(String url, String method, String body, BpParser parser, int connectTimeout, int readTimeout) {
		super(url, method, body, null, null, parser, connectTimeout, readTimeout);
	}

	public HttpRequest(String url, String method, String body, String bodyTail, Map<String, String> headers,
			BpParser parser, int connectTimeout, int readTimeout) {
		super(url, method, body, bodyTail, null, parser, connectTimeout, readTimeout);
		if (headers != null) {
			setHeaders(headers);
		}
	}

	public void setListener(IBpOnDataLoaderCompleteListener listener) {
		setBpOnDataLoaderCompleteListener(listener);
	}

	public void setCallback(IBpOnDataLoaderCompleteListener listener) {
		setBpOnDataLoaderCompleteListener(listener);
	}

	public void setResponseListener(IBpOnDataLoaderCompleteListener listener) {
		setBpOnDataLoaderCompleteListener(listener);
	}
}

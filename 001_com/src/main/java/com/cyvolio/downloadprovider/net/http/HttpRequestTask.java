package com.cyvolio.downloadprovider.net.http;

import com.cyvolio.downloadprovider.bp.url.BpParser;

/** An HttpRequest whose listener is called its response handler. */
public class HttpRequestTask extends HttpRequest {

	public HttpRequestTask(String url, String method, String body, BpParser parser, int connectTimeout, int readTimeout) {
		super(url, method, body, parser, connectTimeout, readTimeout);
	}

	public void setResponseHandler(IBpOnDataLoaderCompleteListener handler) {
		setBpOnDataLoaderCompleteListener(handler);
	}
}

package com.cyvolio.downloadprovider.model.protocol.group.resource;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/**
 * A page of a group's resources: run by the request queue, it runs its httpRequest, whose listener sends MSG_RESOURCE_LIST to callback
 * (arg1: the loader's code, obj: the parser's result).
 */
public class ResourceListRequest implements Runnable {
	public static final int MSG_RESOURCE_LIST = 3401;

	public final Handler callback;
	public final String cookie;
	public HttpRequest httpRequest;

	public ResourceListRequest(Handler callback, String cookie) {
		this.callback = callback;
		this.cookie = cookie;
	}

	@Override
	public void run() {
		if (httpRequest != null) {
			httpRequest.run();
		}
	}
}

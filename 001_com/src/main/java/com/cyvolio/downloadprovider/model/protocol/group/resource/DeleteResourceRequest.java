package com.cyvolio.downloadprovider.model.protocol.group.resource;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/**
 * The deletion of a resource from its group (by the group's owner): run by the request queue, it runs its httpRequest, whose listener sends MSG_DELETE_RESOURCE to callback
 * (arg1: the loader's code, obj: the parser's result).
 */
public class DeleteResourceRequest implements Runnable {
	public static final int MSG_DELETE_RESOURCE = 3402;

	public final Handler callback;
	public final String cookie;
	public HttpRequest httpRequest;

	public DeleteResourceRequest(Handler callback, String cookie) {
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

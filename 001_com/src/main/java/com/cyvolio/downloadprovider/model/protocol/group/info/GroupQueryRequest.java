package com.cyvolio.downloadprovider.model.protocol.group.info;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/**
 * One group's info: run by the request queue, it runs its httpRequest, whose listener sends MSG_GROUP_INFO to callback
 * (arg1: the loader's code, obj: the parser's result).
 */
public class GroupQueryRequest implements Runnable {
	public static final int MSG_GROUP_INFO = 3400;

	public final Handler callback;
	public final String cookie;
	public HttpRequest httpRequest;

	public GroupQueryRequest(Handler callback, String cookie) {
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

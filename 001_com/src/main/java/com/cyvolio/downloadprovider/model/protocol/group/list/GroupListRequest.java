package com.cyvolio.downloadprovider.model.protocol.group.list;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/**
 * A page of the square's groups: run by the request queue, it runs its httpRequest, whose listener
 * (GroupListListener) sends MSG_GROUP_LIST to callback (arg1: the loader's code, obj: the
 * GroupListResult).
 */
public class GroupListRequest implements Runnable {
	public static final int MSG_GROUP_LIST = 3300;

	public final Handler callback;
	public final String cookie;
	public HttpRequest httpRequest;

	public GroupListRequest(Handler callback, String cookie) {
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

package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequestTask;

/**
 * A page of the user's groups: run by RequestCanceller, it runs its requestTask, whose handler
 * (GroupListResponseHandler) sends MSG_GROUP_LIST to callback (arg1: the loader's code, obj: the
 * GroupListResponse).
 */
public class GroupListRequest implements Runnable {
	public static final int MSG_GROUP_LIST = 3200;

	public final Handler callback;
	public final String sessionParams;
	public HttpRequestTask requestTask;

	public GroupListRequest(Handler callback, String sessionParams) {
		this.callback = callback;
		this.sessionParams = sessionParams;
	}

	protected int messageWhat() {
		return MSG_GROUP_LIST;
	}

	@Override
	public void run() {
		if (requestTask != null) {
			requestTask.run();
		}
	}
}

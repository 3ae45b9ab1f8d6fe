package com.cyvolio.downloadprovider.extendcmp.http.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a response handler's messages on the looper of the thread that made it.
 */
class MainLooperHandler extends Handler {
	private final AsyncHttpResponseHandler responseHandler;

	MainLooperHandler(AsyncHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void handleMessage(Message msg) {
		responseHandler.handleMessage(msg);
	}
}

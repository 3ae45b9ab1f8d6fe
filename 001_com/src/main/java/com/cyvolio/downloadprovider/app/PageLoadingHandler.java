package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** PageDetailActivity's loading picture: 0 runs its frames, 1 stops them. */
final class PageLoadingHandler extends Handler {
	final PageDetailActivity activity;

	PageLoadingHandler(PageDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingAnim == null) {
			return;
		}
		if (msg.what == 0) {
			activity.loadingAnim.start();
		} else if (msg.what == 1) {
			activity.loadingAnim.stop();
		}
	}
}

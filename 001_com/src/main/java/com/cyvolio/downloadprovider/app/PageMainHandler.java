package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * PageDetailActivity's page events: 100, back from a page the first one led to (back in the web
 * view's history), 101, the refresh buttons.
 */
final class PageMainHandler extends Handler {
	final PageDetailActivity activity;

	PageMainHandler(PageDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				activity.finish();
			}
			break;
		case 101:
			activity.reloadPage();
			break;
		default:
			break;
		}
	}
}

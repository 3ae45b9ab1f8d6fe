package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** BrowserIndexView's loading picture: 0 runs its frames, 1 stops them. */
final class IndexStateHandler extends Handler {
	final BrowserIndexView view;

	IndexStateHandler(BrowserIndexView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.loadingAnimation == null) {
			return;
		}
		if (msg.what == 0) {
			view.loadingAnimation.start();
		} else if (msg.what == 1) {
			view.loadingAnimation.stop();
		}
	}
}

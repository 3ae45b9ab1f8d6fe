package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** BrowserIndexView's page messages: 0 loads its page (sent once the view is set up). */
final class IndexLoadHandler extends Handler {
	final BrowserIndexView view;

	IndexLoadHandler(BrowserIndexView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			view.loadUrl();
		}
	}
}

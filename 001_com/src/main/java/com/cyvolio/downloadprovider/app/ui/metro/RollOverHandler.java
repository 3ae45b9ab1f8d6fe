package com.cyvolio.downloadprovider.app.ui.metro;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 3004: the resources tile turns over to its other face, unless it was stopped. */
final class RollOverHandler extends Handler {
	static final int MSG_ROLL_OVER = 3004;
	final XLMetroViewResoures view;

	RollOverHandler(XLMetroViewResoures view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_ROLL_OVER && !view.stopped) {
			view.rollOver();
		}
	}
}

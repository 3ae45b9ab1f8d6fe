package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Message;

/** GO_MAIN: the guide's rocket is gone, the main screen opens. */
final class GuideHandler extends Handler {
	static final int GO_MAIN = 1;
	final GuideGalleryActivity activity;

	GuideHandler(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == GO_MAIN && !activity.isFinishing()) {
			activity.goToMain();
		}
	}
}

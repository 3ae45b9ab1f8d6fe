package com.cyvolio.downloadprovider.app.ui.metro;

import android.os.Handler;
import android.os.Message;

/**
 * The download tile's clock: 952701 refreshes speed, progress or task count every second,
 * 952702 (first) and 952704 (each next) flip the tile while it may rotate.
 */
final class DownTaskHandler extends Handler {
	static final int MSG_REFRESH = 952701;
	static final int MSG_FIRST_FLIP = 952702;
	static final int MSG_NEXT_FLIP = 952704;
	static final long REFRESH_INTERVAL = 1000;
	static final long FLIP_INTERVAL = 5000;
	final XLMetroViewDownTask view;

	DownTaskHandler(XLMetroViewDownTask view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH:
			view.refreshData();
			removeMessages(MSG_REFRESH);
			sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL);
			break;
		case MSG_FIRST_FLIP:
		case MSG_NEXT_FLIP:
			if (view.canRotate()) {
				view.startFlip();
			}
			break;
		default:
			break;
		}
	}
}

package com.cyvolio.downloadprovider.app.ui.metro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the download-info tile's black block (MSG_SHOW) and hides it again after the tile's
 * timeout (MSG_HIDE).
 */
final class DownloadInfoHandler extends Handler {
	static final int MSG_SHOW = 1;
	static final int MSG_HIDE = 2;
	final XLMetroViewDownloadInfo view;

	DownloadInfoHandler(XLMetroViewDownloadInfo view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_SHOW) {
			view.isShown = true;
			view.blackLayout.setVisibility(View.VISIBLE);
			removeMessages(MSG_HIDE);
			sendEmptyMessageDelayed(MSG_HIDE, view.timeout);
		} else if (msg.what == MSG_HIDE) {
			view.isShown = false;
			view.blackLayout.setVisibility(View.GONE);
		}
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** The download bar of BtFileExplorerActivity shows that it is pressed. */
final class DownloadTouchListener implements View.OnTouchListener {
	private final BtFileExplorerActivity activity;

	DownloadTouchListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		activity.downloadIcon.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
		v.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.7f : 1f);
		return false;
	}
}

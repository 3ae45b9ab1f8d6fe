package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A kind's tile of FileExplorerTypeActivity shows pressed while touched; the tap goes on to ClickHandler. */
final class TouchHandler implements View.OnTouchListener {
	final FileExplorerTypeActivity activity;

	TouchHandler(FileExplorerTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		v.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
		return false;
	}
}

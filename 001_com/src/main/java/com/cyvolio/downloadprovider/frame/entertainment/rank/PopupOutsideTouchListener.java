package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.MotionEvent;
import android.view.View;

/** A touch around the list of rankings closes it. */
class PopupOutsideTouchListener implements View.OnTouchListener {
	private final RankActivity activity;

	PopupOutsideTouchListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.rankPopup != null && activity.rankPopup.isShowing()) {
			activity.rankPopup.dismiss();
		}
		return true;
	}
}

package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the list of rankings itself stays there (it does not close the list). */
class PopupGroupTouchListener implements View.OnTouchListener {
	private final RankActivity activity;

	PopupGroupTouchListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.widget.PopupWindow;

/** The list of rankings closed: the title's arrow turns back. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private final RankActivity activity;

	PopupDismissListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowImage.startAnimation(activity.hideAnimation);
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The guide's start button: the rocket takes off, then the main screen opens. */
final class GuideStartClickListener implements View.OnClickListener {
	final GuideGalleryActivity activity;

	GuideStartClickListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRocket();
	}
}

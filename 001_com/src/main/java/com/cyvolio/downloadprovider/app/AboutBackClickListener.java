package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The about page's back button: leaves as the back key does. */
final class AboutBackClickListener implements View.OnClickListener {
	final NewAboutBoxActivity activity;

	AboutBackClickListener(NewAboutBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}

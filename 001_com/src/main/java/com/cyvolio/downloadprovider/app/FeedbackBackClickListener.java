package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The feedback page's back button: leaves as the back key does. */
final class FeedbackBackClickListener implements View.OnClickListener {
	final NewFeedBackActivity activity;

	FeedbackBackClickListener(NewFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}

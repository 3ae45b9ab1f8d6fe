package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The feedback page's back button: leaves as the back key does. */
final class BackClickListener2 implements View.OnClickListener {
	final NewFeedBackActivity activity;

	BackClickListener2(NewFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}

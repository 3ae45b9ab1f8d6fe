package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The hot-resource page's title back: back in the page, or out of the screen. */
final class RecommendBackClickListener implements View.OnClickListener {
	final RecommendWebActivity activity;

	RecommendBackClickListener(RecommendWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The recommended-topics page's refresh: loads its page again. */
final class RefreshClickListener implements View.OnClickListener {
	final ResourceRecommendWebActivity activity;

	RefreshClickListener(ResourceRecommendWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webPanel.loadUrl(ResourceRecommendWebActivity.urlToLoad);
	}
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The hot-resource page's error view: refresh loads the page again. */
final class RecommendErrorRefreshListener implements View.OnClickListener {
	final RecommendWebActivity activity;

	RecommendErrorRefreshListener(RecommendWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webContainer.loadUrl(RecommendWebActivity.currentUrl);
	}
}

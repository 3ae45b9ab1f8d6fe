package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The refresh of the recommended-topics page and of the browser's index pages: loads the page again. */
final class RefreshClickListener implements View.OnClickListener {
	final ResourceRecommendWebActivity activity;
	final BrowserIndexView indexView;

	RefreshClickListener(ResourceRecommendWebActivity activity) {
		this.activity = activity;
		this.indexView = null;
	}

	RefreshClickListener(BrowserIndexView indexView) {
		this.activity = null;
		this.indexView = indexView;
	}

	@Override
	public void onClick(View v) {
		if (indexView != null) {
			indexView.loadUrl();
		} else {
			activity.webPanel.loadUrl(ResourceRecommendWebActivity.urlToLoad);
		}
	}
}

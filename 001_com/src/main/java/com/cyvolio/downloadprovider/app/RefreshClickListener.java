package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The refresh of the recommended-topics page, of the browser's index pages and of the browser: loads the page again. */
final class RefreshClickListener implements View.OnClickListener {
	final ResourceRecommendWebActivity activity;
	final BrowserIndexView indexView;
	final Refreshable page;

	RefreshClickListener(ResourceRecommendWebActivity activity) {
		this.activity = activity;
		this.indexView = null;
		this.page = null;
	}

	RefreshClickListener(BrowserIndexView indexView) {
		this.activity = null;
		this.indexView = indexView;
		this.page = null;
	}

	RefreshClickListener(Refreshable page) {
		this.activity = null;
		this.indexView = null;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page != null) {
			page.refresh();
		} else if (indexView != null) {
			indexView.loadUrl();
		} else {
			activity.webPanel.loadUrl(ResourceRecommendWebActivity.urlToLoad);
		}
	}
}

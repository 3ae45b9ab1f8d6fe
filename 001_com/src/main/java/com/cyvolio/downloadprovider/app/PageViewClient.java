package com.cyvolio.downloadprovider.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** PageDetailActivity's pages open in its own web view; the loading picture goes once one is shown. */
final class PageViewClient extends WebViewClient {
	final PageDetailActivity activity;

	PageViewClient(PageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.currentUrl = url;
		activity.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoading();
	}
}

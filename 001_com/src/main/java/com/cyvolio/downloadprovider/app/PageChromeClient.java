package com.cyvolio.downloadprovider.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Keeps the title of the page PageDetailActivity shows once it left the first page (the first page
 * keeps the given title), which tells back to go back in the page's history.
 */
final class PageChromeClient extends WebChromeClient {
	final PageDetailActivity activity;

	PageChromeClient(PageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.originalTitle = view.canGoBack() && title != null ? title : activity.initialTitle;
	}
}

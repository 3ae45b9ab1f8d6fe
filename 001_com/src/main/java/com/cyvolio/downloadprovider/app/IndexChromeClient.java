package com.cyvolio.downloadprovider.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** BrowserIndexView's loading picture goes as soon as the page is fully loaded. */
final class IndexChromeClient extends WebChromeClient {
	final BrowserIndexView view;

	IndexChromeClient(BrowserIndexView view) {
		this.view = view;
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		if (newProgress >= 100) {
			view.hideLoading();
		}
	}
}

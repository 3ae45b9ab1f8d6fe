package com.cyvolio.downloadprovider.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** BrowserIndexView's page: links open in the view; the loading picture goes once a page is shown. */
final class IndexWebViewClient extends WebViewClient {
	final BrowserIndexView view;

	IndexWebViewClient(BrowserIndexView view) {
		this.view = view;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		view.hideLoading();
	}
}

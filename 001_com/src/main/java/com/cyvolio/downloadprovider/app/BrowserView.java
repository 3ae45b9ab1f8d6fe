package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The weibo resource pages' web view: loads a page (links open in it), tells the error callback
 * when a page can't be loaded and the load reporter of each page shown. The screens keep their
 * own page stack, so a load may clear the view's history.
 */
public class BrowserView {
	public interface ErrorCallback {
		void onError();
	}

	public interface LoadReporter {
		void onLoadReport(String url);
	}

	public final WebView webView;
	ErrorCallback errorCallback;
	LoadReporter loadReporter;
	boolean clearHistory;
	boolean failed;

	public BrowserView(Activity activity, int webViewId) {
		webView = (WebView) activity.findViewById(webViewId);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (clearHistory) {
					clearHistory = false;
					view.clearHistory();
				}
				if (!failed && loadReporter != null) {
					loadReporter.onLoadReport(url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				failed = true;
				if (errorCallback != null) {
					errorCallback.onError();
				}
			}
		});
	}

	public void setErrorCallback(ErrorCallback callback) {
		errorCallback = callback;
	}

	public void setLoadReporter(LoadReporter reporter) {
		loadReporter = reporter;
	}

	/** Loads url; with clearHistory the page starts the view's history anew. */
	public void loadUrl(String url, boolean clearHistory) {
		this.clearHistory = clearHistory;
		failed = false;
		webView.loadUrl(url);
	}
}

package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the older web pages (hot resources, recommended topics): loads a page and tells
 * its listener when a page starts, is shown, or fails to load. Links open in the same view.
 */
public class WebContainer {
	/** What a page screen hears of its page. */
	public interface WebListener {
		void onPageStarted(String url);

		void onPageFinished(String url);

		void onPageFailed(int errorCode, String description);
	}

	public final WebView webView;
	WebListener listener;
	boolean failed;

	public WebContainer(Activity activity, int webViewId) {
		webView = (WebView) activity.findViewById(webViewId);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				failed = false;
				if (listener != null) {
					listener.onPageStarted(url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!failed && listener != null) {
					listener.onPageFinished(url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				failed = true;
				if (listener != null) {
					listener.onPageFailed(errorCode, description);
				}
			}
		});
	}

	public void setListener(WebListener listener) {
		this.listener = listener;
	}

	public void setEnabled(boolean enabled) {
		webView.setEnabled(enabled);
	}

	public void loadUrl(String url) {
		failed = false;
		if (listener != null) {
			listener.onPageStarted(url);
		}
		webView.loadUrl(url);
	}

	public void stopLoading() {
		webView.stopLoading();
	}

	public void destroy() {
		webView.destroy();
	}
}

package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * PaymentWebActivity's pay page: the tips show while a page loads; the page's result address
 * ("productname=...&orderamt=...&status=") ends the payment.
 */
final class PaymentWebViewClient extends WebViewClient {
	final PaymentWebActivity activity;

	PaymentWebViewClient(PaymentWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.contains("productname=") && url.contains("&orderamt=") && url.contains("&status=")) {
			activity.handlePayResult(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showTips();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideTips();
	}
}

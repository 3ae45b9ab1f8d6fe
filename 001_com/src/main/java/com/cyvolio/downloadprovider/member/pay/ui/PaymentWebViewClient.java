package com.cyvolio.downloadprovider.member.pay.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The pay page: a mask while a page loads; the page's result address ("&status=") ends the payment. */
class PaymentWebViewClient extends WebViewClient {
	private final PaymentWebActivity activity;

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
		activity.showLoadingMask();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoadingMask();
	}
}

package com.cyvolio.downloadprovider.share.tencent.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.downloadprovider.share.tencent.oauth.AuthUrlBuilder;

/**
 * Shows the spinner while a page loads. When the authorize page redirects to the redirect
 * address, the screen closes with the answer in "oauth": RESULT_OK with a token, else
 * RESULT_CANCELED.
 */
class OAuthWebViewClient extends WebViewClient {
	private final OAuthV2AuthorizeWebView activity;

	OAuthWebViewClient(OAuthV2AuthorizeWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (AuthUrlBuilder.isRedirect(activity.oauthInfo, url)) {
			finishWith(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (AuthUrlBuilder.isRedirect(activity.oauthInfo, url)) {
			view.stopLoading();
			finishWith(url);
			return;
		}
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}

	private void finishWith(String url) {
		if (activity.isFinishing()) {
			return;
		}
		boolean authorized = AuthUrlBuilder.parseRedirect(activity.oauthInfo, url);
		Intent data = new Intent();
		data.putExtra("oauth", activity.oauthInfo);
		activity.setResult(authorized ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
		activity.finish();
	}
}

package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewClient;
import com.cyvolio.downloadprovider.web.core.WebController;

/**
 * A category page of the rank screen: its own web view in the page's view, the page address, and
 * whether its page finished loading (a page not loaded yet loads when it is shown).
 */
class PageHolder {
	final Context context;
	final String url;
	final WebController webController;
	boolean loaded;

	PageHolder(View view, RankActivity activity, String url) {
		this.context = activity;
		this.url = url;
		ThunderWebView webView = new ThunderWebView(activity);
		((ViewGroup) view).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.setThunderWebViewClient(new ThunderWebViewClient() {
			@Override
			public void onPageFinished(WebView view, String finishedUrl) {
				loaded = true;
			}
		});
		this.webController = new WebController(activity, webView);
	}
}

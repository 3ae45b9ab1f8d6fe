package com.cyvolio.downloadprovider.contentpublish.link;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links on the page open in the same view, so back steps through them. */
class LinkDetailWebViewClient extends WebViewClient {
    private final LinkDetailWebviewActivity activity;

    LinkDetailWebViewClient(LinkDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

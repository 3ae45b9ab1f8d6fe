package com.cyvolio.downloadprovider.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** ThunderWebView's page: shown when loaded, the error view when it fails; the page listener hears either. */
class ThunderWebViewClient extends WebViewClient {
    private final ThunderWebView view;

    ThunderWebViewClient(ThunderWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (view.pageListener != null) {
            view.pageListener.onPageFinished(url, 0);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        view.setViewState(2);
        if (view.pageListener != null) {
            view.pageListener.onPageFinished(failingUrl, errorCode);
        }
    }
}

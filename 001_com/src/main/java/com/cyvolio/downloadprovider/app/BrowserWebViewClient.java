package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The browser's page loading: progress, the back/forward buttons, the error page, and who listens. */
class BrowserWebViewClient extends WebViewClient {
    private final BrowserWebView view;

    BrowserWebViewClient(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        view.progressBar.setVisibility(View.VISIBLE);
        if (view.callback != null) {
            view.callback.onLoadingStateChanged(true, 0);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.progressBar.setVisibility(View.INVISIBLE);
        view.updateNavButtons();
        if (view.listener != null) {
            view.listener.onPageLoaded(url);
        }
        if (view.callback != null) {
            view.callback.onLoadingStateChanged(false, 0);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        view.setViewState(2);
        if (view.callback != null) {
            view.callback.onLoadingStateChanged(false, errorCode);
        }
    }
}

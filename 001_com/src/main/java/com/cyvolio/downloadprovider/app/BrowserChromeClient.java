package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The browser's page progress and title, and a page's full-screen view while it shows. */
class BrowserChromeClient extends WebChromeClient {
    private final BrowserWebView view;
    private View customView;
    private CustomViewCallback customViewCallback;

    BrowserChromeClient(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        view.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        view.pageTitle = title;
    }

    @Override
    public void onShowCustomView(View shown, CustomViewCallback callback) {
        customView = shown;
        customViewCallback = callback;
        view.addView(shown);
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            view.removeView(customView);
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }

    boolean isShowingCustomView() {
        return customView != null;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** ThunderWebView's page title, and a page's full-screen view while it shows. */
class ThunderChromeClient extends WebChromeClient {
    private final ThunderWebView view;
    private View customView;
    private CustomViewCallback customViewCallback;

    ThunderChromeClient(ThunderWebView view) {
        this.view = view;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        view.title = title;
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

    boolean isCustomViewShowing() {
        return customView != null;
    }
}

package com.cyvolio.downloadprovider.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** UnionLoginActvity's page loaded whole: the loading animation goes. */
final class LoginWebChromeClient extends WebChromeClient {
    private final UnionLoginActvity activity;

    LoginWebChromeClient(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.hideLoading();
        }
    }
}

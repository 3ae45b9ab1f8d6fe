package com.cyvolio.downloadprovider.member.login.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Ends the loading animation once the partner's page has fully loaded. */
final class UnionLoginChromeClient extends WebChromeClient {
    private final UnionLoginActivity activity;

    UnionLoginChromeClient(UnionLoginActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            UnionLoginActivity.stopLoadingAnim(activity);
        }
    }
}

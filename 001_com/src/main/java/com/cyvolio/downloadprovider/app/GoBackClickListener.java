package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser's back button: the page before. */
class GoBackClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    GoBackClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.webView.canGoBack()) {
            view.webView.goBack();
        }
        view.updateNavButtons();
    }
}

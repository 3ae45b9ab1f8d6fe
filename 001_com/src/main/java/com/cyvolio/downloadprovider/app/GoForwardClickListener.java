package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser's forward button: the page after. */
class GoForwardClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    GoForwardClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.webView.canGoForward()) {
            view.webView.goForward();
        }
        view.updateNavButtons();
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser's address cancel: the address search closes. */
class CancelEnterClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    CancelEnterClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideSearchView();
    }
}

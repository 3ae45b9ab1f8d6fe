package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser's error page: refresh loads the page again. */
class ErrorRefreshClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    ErrorRefreshClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.refresh();
    }
}

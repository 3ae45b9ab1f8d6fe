package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser error page's refresh: the page loads again. */
class ErrorLayoutRefreshClickListener implements View.OnClickListener {
    private final BrowserErrorLayout layout;

    ErrorLayoutRefreshClickListener(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.refresh();
    }
}

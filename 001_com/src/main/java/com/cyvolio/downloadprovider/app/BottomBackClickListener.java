package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser error page's back button: the page before, when there is one. */
class BottomBackClickListener implements View.OnClickListener {
    private final BrowserErrorLayout layout;

    BottomBackClickListener(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.callback != null && layout.callback.canGoBack()) {
            layout.callback.goBack();
        }
    }
}

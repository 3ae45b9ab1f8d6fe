package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A long press on the page is left to the page. */
class WebLongClickListener implements View.OnLongClickListener {

    WebLongClickListener(BrowserWebView view) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

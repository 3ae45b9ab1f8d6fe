package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A long press on ThunderWebView's page is left to the page. */
class WebViewLongClickListener implements View.OnLongClickListener {
    WebViewLongClickListener(ThunderWebView view) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

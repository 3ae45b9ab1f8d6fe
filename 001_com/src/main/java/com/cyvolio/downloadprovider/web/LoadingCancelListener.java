package com.cyvolio.downloadprovider.web;

import android.content.DialogInterface;

/** Cancelling the "link loading" dialog stops the page. */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    private final ThunderBrowserActivity activity;

    LoadingCancelListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.webView.webView.stopLoading();
    }
}

package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** Cancelling the browser's loading dialog closes it. */
class CancelListener implements DialogInterface.OnCancelListener {
    private final NewBtBrowserActivity activity;

    CancelListener(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.dismissLoading();
    }
}

package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/** A change of the task list (the download service's messages) updates the browser's task badge. */
class DownloadListListener implements JsCallback {
    private final NewBtBrowserActivity activity;

    DownloadListListener(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshDownloadBadge();
    }
}

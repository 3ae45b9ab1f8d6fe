package com.cyvolio.downloadprovider.frame;

import android.os.Message;

import com.cyvolio.downloadprovider.util.DataCallback;

/** The download service's messages to the main screen: a task's change redraws the side menu. */
class MainDownloadCallback implements DataCallback {
    private final MainFragmentActivity activity;

    MainDownloadCallback(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshMenuAdapter();
    }
}

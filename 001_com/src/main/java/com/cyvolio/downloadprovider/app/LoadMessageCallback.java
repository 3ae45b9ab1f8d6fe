package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/** UnionLoginActvity's loading animation: message 0 starts it, 1 stops it. */
final class LoadMessageCallback implements JsCallback {
    private final UnionLoginActvity activity;

    LoadMessageCallback(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.loadingAnimation.start();
        } else if (msg.what == 1) {
            activity.loadingAnimation.stop();
        }
    }
}

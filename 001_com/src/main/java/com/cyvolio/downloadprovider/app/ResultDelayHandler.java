package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1, a moment after a result shows: the result may now be left by a touch (scanEnabled). */
final class ResultDelayHandler extends Handler {
    final CameraActivity activity;

    ResultDelayHandler(CameraActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.scanEnabled = true;
        }
    }
}

package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The first recommended app's icon was loaded (BitmapLoader): the screen binds it again. */
final class RecommendImageCallback extends Handler {
    private final RecommendAppFirstActivity activity;

    RecommendImageCallback(RecommendAppFirstActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.refresh();
        }
    }
}

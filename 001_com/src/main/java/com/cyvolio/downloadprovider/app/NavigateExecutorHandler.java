package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A site's icon the image pool fetched (obj: the picture or null, arg1: the cell) is put in its cell. */
class NavigateExecutorHandler extends Handler {
    private final NavigateActivity activity;

    NavigateExecutorHandler(NavigateActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.setItemBitmap(msg.obj instanceof Bitmap ? (Bitmap) msg.obj : null, msg.arg1);
    }
}

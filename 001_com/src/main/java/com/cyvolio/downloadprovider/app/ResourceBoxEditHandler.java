package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** ResourceBoxActivity's edit messages: 0 the edit of the grid ends. */
class ResourceBoxEditHandler extends Handler {
    private final ResourceBoxActivity activity;

    ResourceBoxEditHandler(ResourceBoxActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.stopEditingIfActive();
        }
    }
}

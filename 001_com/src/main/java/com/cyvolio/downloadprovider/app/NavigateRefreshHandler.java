package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** NavigateActivity's delayed refresh (message 0): once the sites are read, the grid is drawn again. */
class NavigateRefreshHandler extends Handler {
    private final NavigateActivity activity;

    NavigateRefreshHandler(NavigateActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.hasLoaded) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}

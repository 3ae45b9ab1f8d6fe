package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/** NavigateActivity's grid: the stored sites read (MSG_SITES_READ, all checked), 1240 the cells drawn again. */
class NavigateImageHandler extends Handler {
    static final int MSG_SITES_READ = 1241;
    private final NavigateActivity activity;

    NavigateImageHandler(NavigateActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SITES_READ) {
            activity.navItems = (List) msg.obj;
            activity.checkStates.clear();
            for (int i = 0; i < activity.navItems.size(); i++) {
                activity.checkStates.add(Boolean.TRUE);
            }
            activity.hasLoaded = true;
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == 1240) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}

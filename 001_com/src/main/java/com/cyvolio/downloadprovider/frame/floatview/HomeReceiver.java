package com.cyvolio.downloadprovider.frame.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells the home watcher's listener of a press (reason "homekey") or long press ("recentapps") of home. */
final class HomeReceiver extends BroadcastReceiver {
    private final HomeWatcher watcher;

    HomeReceiver(HomeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (watcher.listener == null || reason == null) {
            return;
        }
        if (reason.equals("homekey")) {
            watcher.listener.onHomePressed();
        } else if (reason.equals("recentapps")) {
            watcher.listener.onHomeLongPressed();
        }
    }
}

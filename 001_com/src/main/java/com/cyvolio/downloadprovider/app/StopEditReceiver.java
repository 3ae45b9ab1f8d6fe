package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "RESOURCEBOX_NEED_STOP_EDITTINGMODE": the resource box leaves its grid edit. */
class StopEditReceiver extends BroadcastReceiver {
    private final ResourceBoxActivity activity;

    StopEditReceiver(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.editHandler.sendEmptyMessage(0);
    }
}

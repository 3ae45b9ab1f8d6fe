package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** Joining the nearby group is cancelled: no join is asked, a join under way is left, scanning goes on. */
final class JoinCancelListener implements DialogInterface.OnCancelListener {
    final CameraActivity activity;

    JoinCancelListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.uiHandler.removeMessages(5003);
        activity.adhocManager.leaveGroup();
        activity.resumeScanDelayed();
    }
}

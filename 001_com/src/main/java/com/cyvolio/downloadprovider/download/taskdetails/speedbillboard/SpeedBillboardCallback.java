package com.cyvolio.downloadprovider.download.taskdetails.speedbillboard;

import com.cyvolio.downloadprovider.app.SpeedBillboardManager;

import java.util.List;

/** Shows the loaded billboard: how many users, and their icons. */
final class SpeedBillboardCallback implements SpeedBillboardManager.BillboardCallback {
    final SpeedBillboardActivity activity;
    final String gcid;

    SpeedBillboardCallback(SpeedBillboardActivity activity, String gcid) {
        this.activity = activity;
        this.gcid = gcid;
    }

    @Override
    public void onBillboardLoaded(int total, List<SpeedBillboardManager.BillboardUser> users) {
        if (activity.isFinishing() || users == null) {
            return;
        }
        activity.titleNumberTextView.setText(String.valueOf(total));
        activity.adapter.setData(users);
    }
}

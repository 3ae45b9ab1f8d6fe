package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The back arrow of the scanner opened from the desk: leave it. */
final class DeskBackClickListener implements View.OnClickListener {
    final CameraActivity activity;

    DeskBackClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraActivity.callExitActivity(activity, 0);
    }
}

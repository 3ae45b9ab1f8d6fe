package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import android.view.View;

/** The title bar's back button closes the speed check screen. */
final class SpeedBackClickListener implements View.OnClickListener {
    private final SpeedDetectionActivity activity;

    SpeedBackClickListener(SpeedDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

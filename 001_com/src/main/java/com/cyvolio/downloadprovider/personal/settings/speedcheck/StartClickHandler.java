package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import android.view.View;

/** The start button starts a speed test, or ends the running one. */
final class StartClickHandler implements View.OnClickListener {
    private final SpeedDetectionActivity activity;

    StartClickHandler(SpeedDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeedDetectionActivity.toggleDetection(activity);
    }
}

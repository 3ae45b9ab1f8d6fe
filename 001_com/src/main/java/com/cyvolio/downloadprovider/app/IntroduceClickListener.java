package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The tip under the app frame opens the help on taking pictures of apps. */
final class IntroduceClickListener implements View.OnClickListener {
    final CameraActivity activity;

    IntroduceClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppCaptureHelpActivity.start(activity, false);
    }
}

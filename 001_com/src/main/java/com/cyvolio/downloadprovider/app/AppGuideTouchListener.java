package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the first-time guide of the app scanner takes it away. */
final class AppGuideTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    AppGuideTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.removeAppScanGuide();
        return true;
    }
}

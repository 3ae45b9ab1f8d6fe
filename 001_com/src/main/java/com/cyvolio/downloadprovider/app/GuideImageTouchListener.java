package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the scan guide hides it. */
final class GuideImageTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    GuideImageTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.guideImage.setVisibility(View.GONE);
        return true;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the screen outside the result, once the result may be left (scanEnabled), closes it and scans again. */
final class ContentTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    ContentTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.resultShowing && activity.scanEnabled) {
            activity.resetScanResult();
            return true;
        }
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the result panel stay there (they do not close the result). */
final class ResultLayoutTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    ResultLayoutTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

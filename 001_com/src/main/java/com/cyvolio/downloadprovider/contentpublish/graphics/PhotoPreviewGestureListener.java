package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A single tap on the preview closes it; swipes go on to the pager. */
class PhotoPreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final PhotoPreviewActivity activity;

    PhotoPreviewGestureListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.finish();
        return true;
    }
}

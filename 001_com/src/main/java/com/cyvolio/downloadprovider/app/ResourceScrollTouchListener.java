package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the resource box's page hides the keyboard; the page scrolls on. */
class ResourceScrollTouchListener implements View.OnTouchListener {
    private final ResourceBoxActivity activity;

    ResourceScrollTouchListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        com.cyvolio.downloadprovider.util.DensityUtil.hideSoftInput(activity, activity.searchEditText);
        return false;
    }
}

package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** Touching the lower mask puts the keyboard away; the touch goes on to what lies under it. */
class MaskTouchListener implements View.OnTouchListener {
    private final BigSearchIndexActivity activity;

    MaskTouchListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodUtil.hideSoftInput(activity, activity.titleBar.searchEdit);
        return false;
    }
}

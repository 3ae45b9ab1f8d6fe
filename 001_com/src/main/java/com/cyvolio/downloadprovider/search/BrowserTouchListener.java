package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** Touching the suggestion list puts the keyboard away. */
class BrowserTouchListener implements View.OnTouchListener {
    private final BigSearchIndexActivity activity;

    BrowserTouchListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodUtil.hideSoftInput(activity, activity.titleBar.searchEdit);
        return false;
    }
}

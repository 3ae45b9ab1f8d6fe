package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

/** Touching the box lets it take the focus (and the keyboard). */
class SearchBoxTouchListener implements View.OnTouchListener {
    private final BigSearchIndexActivity activity;

    SearchBoxTouchListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.titleBar.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}

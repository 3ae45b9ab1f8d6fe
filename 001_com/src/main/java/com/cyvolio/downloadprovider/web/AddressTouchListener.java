package com.cyvolio.downloadprovider.web;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the address bar starts editing the address, with the page's address in it. */
class AddressTouchListener implements View.OnTouchListener {
    private final ThunderBrowserActivity activity;

    AddressTouchListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !activity.inSearchMode) {
            ThunderBrowserActivity.enterSearchMode(activity, activity.webView.getDisplayUrl());
        }
        return false;
    }
}

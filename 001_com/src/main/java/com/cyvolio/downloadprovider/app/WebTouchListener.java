package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the page closes the browser's address search; the page gets the touch too. */
class WebTouchListener implements View.OnTouchListener {
    private final BrowserWebView view;

    WebTouchListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.hideSearchView();
        }
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the browser's address box opens the address search. */
class SearchTextTouchListener implements View.OnTouchListener {
    private final BrowserWebView view;

    SearchTextTouchListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.showSearchView();
        }
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the search list's background hides the keyboard; the touch goes on. */
class CompleteListBgTouchListener implements View.OnTouchListener {
    private final ResourceBoxMySitesView view;

    CompleteListBgTouchListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.dismissKeyboard();
        return false;
    }
}

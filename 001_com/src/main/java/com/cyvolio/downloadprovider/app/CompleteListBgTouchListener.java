package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the search list's background hides the keyboard; the touch goes on. */
class CompleteListBgTouchListener implements View.OnTouchListener {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    CompleteListBgTouchListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form. */
    CompleteListBgTouchListener(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (box != null) {
            com.cyvolio.downloadprovider.util.DensityUtil.hideSoftInput(box, box.searchEditText);
            return false;
        }
        view.dismissKeyboard();
        return false;
    }
}

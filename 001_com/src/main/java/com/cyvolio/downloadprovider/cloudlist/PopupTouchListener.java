package com.cyvolio.downloadprovider.cloudlist;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the filter popup outside its choices closes it. */
class PopupTouchListener implements View.OnTouchListener {
    private final CloudListMainFragment fragment;

    PopupTouchListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.dismissFilterPopup();
        }
        return true;
    }
}

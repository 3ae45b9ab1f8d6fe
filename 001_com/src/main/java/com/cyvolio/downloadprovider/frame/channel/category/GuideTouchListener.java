package com.cyvolio.downloadprovider.frame.channel.category;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the guide closes it. */
class GuideTouchListener implements View.OnTouchListener {
    private final ChannelCategoryFragment fragment;

    GuideTouchListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.dismissGuide();
        return true;
    }
}

package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the type popup closes it. */
class CategoryPopupTouchListener implements View.OnTouchListener {
    private final ChannelListActivity activity;

    CategoryPopupTouchListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && activity.typePopup != null) {
            activity.typePopup.dismiss();
            return true;
        }
        return false;
    }
}

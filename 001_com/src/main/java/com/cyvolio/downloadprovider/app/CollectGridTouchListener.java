package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/** In the resource box's grid edit, a tap beside the sites ends the edit. */
class CollectGridTouchListener implements View.OnTouchListener {
    private final ResourceBoxActivity activity;

    CollectGridTouchListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && ResourceBoxActivity.editMode
                && ((GridView) v).pointToPosition((int) event.getX(), (int) event.getY()) == AdapterView.INVALID_POSITION) {
            activity.exitListEditMode();
            return true;
        }
        return false;
    }
}

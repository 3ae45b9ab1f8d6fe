package com.cyvolio.downloadprovider.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/** In the edit mode, a tap on the grid beside its sites ends the edit. */
class GridTouchListener implements View.OnTouchListener {
    private final ResourceBoxMySitesView view;

    GridTouchListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && ResourceBoxMySitesView.editMode
                && ((GridView) v).pointToPosition((int) event.getX(), (int) event.getY()) == AdapterView.INVALID_POSITION) {
            view.exitEditMode();
            return true;
        }
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.DragEvent;
import android.view.View;

/** NavigateActivity leaves the grid's drags to the grid itself (its own drop moves the site). */
class NavigateDragListener implements View.OnDragListener {

    NavigateDragListener(NavigateActivity activity) {
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.DragEvent;
import android.view.View;

/** NavigateGridView leaves the grid's drags to the grid itself (its own drop moves the site). */
class GridDragListener implements View.OnDragListener {
    GridDragListener(NavigateGridView view) {
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** NavigateGridView's edit layer tapped: edit mode ends. */
class GridEditLayoutClickListener implements View.OnClickListener {
    private final NavigateGridView view;

    GridEditLayoutClickListener(NavigateGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.exitEditMode();
    }
}

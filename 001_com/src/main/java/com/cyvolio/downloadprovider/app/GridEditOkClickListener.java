package com.cyvolio.downloadprovider.app;

import android.view.View;

/** NavigateGridView's edit done button: edit mode ends. */
class GridEditOkClickListener implements View.OnClickListener {
    private final NavigateGridView view;

    GridEditOkClickListener(NavigateGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.exitEditMode();
    }
}

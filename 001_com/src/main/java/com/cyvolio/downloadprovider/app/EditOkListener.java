package com.cyvolio.downloadprovider.app;

import android.view.View;

/** BrowserGridView's edit done button: edit mode ends. */
class EditOkListener implements View.OnClickListener {
    private final BrowserGridView view;

    EditOkListener(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.exitEditMode();
    }
}

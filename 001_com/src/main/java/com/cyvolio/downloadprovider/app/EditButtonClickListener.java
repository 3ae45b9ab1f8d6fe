package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The sites grid's edit button: starts or ends the edit mode. */
class EditButtonClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;

    EditButtonClickListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleEditMode();
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The sites grid's edit button: starts or ends the edit mode. */
class EditButtonClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    EditButtonClickListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form. */
    EditButtonClickListener(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        if (box != null) {
            box.toggleEditMode();
            return;
        }
        view.toggleEditMode();
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A tap on the search list's background ends the search. */
class CompleteListBgClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;
    private final ResourceBoxActivity box;

    CompleteListBgClickListener(ResourceBoxMySitesView view) {
        this.view = view;
        this.box = null;
    }

    /** The resource box's form. */
    CompleteListBgClickListener(ResourceBoxActivity box) {
        this.view = null;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        if (box != null) {
            box.exitEditingMode();
            return;
        }
        view.exitSearchMode();
    }
}

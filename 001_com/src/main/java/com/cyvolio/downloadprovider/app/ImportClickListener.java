package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The import dialog's import: the add-site page opens for a first import. */
class ImportClickListener implements View.OnClickListener {
    private final NavigateActivity activity;

    ImportClickListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissImportDialog();
        activity.openAddWebSite(true);
    }
}

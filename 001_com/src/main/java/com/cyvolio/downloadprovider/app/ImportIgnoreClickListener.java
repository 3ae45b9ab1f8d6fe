package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The import dialog's ignore: it closes and tells where the import can be found later. */
class ImportIgnoreClickListener implements View.OnClickListener {
    private final NavigateActivity activity;

    ImportIgnoreClickListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissImportDialog();
        activity.showImportIgnoreDialog();
    }
}

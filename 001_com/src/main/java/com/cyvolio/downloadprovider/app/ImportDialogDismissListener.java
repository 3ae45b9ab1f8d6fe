package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The page index's import tip closed: it is not shown again. */
class ImportDialogDismissListener implements DialogInterface.OnDismissListener {
    private final PageIndexActivity activity;

    ImportDialogDismissListener(PageIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.markImportDialogShown();
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The ignore tip's button closes it. */
class IgnoreDialogDismissListener implements View.OnClickListener {
    private final NavigateActivity activity;

    IgnoreDialogDismissListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissImportIgnoreDialog();
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.util.dialog.MessageDialog;

/** The page index's import tip understood: it closes. */
class ImportDialogButtonListener implements View.OnClickListener {
    private final MessageDialog dialog;

    ImportDialogButtonListener(PageIndexActivity activity, MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

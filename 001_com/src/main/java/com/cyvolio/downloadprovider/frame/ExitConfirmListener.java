package com.cyvolio.downloadprovider.frame;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** The exit dialog's confirm (downloads are running): the dialog closes and the app exits. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final ConfirmDialog dialog;

    ExitConfirmListener(MainFragmentActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
        MainFragmentActivity.exitApp();
    }
}

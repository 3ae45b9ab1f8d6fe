package com.cyvolio.downloadprovider.frame;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/** The exit dialog's cancel: the downloads go on, the screen moves to the back. */
class ExitCancelListener implements DialogInterface.OnClickListener {
    private final MainFragmentActivity activity;
    private final ConfirmDialog dialog;

    ExitCancelListener(MainFragmentActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
        activity.moveToBack();
    }
}

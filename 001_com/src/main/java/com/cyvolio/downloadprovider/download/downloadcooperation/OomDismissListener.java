package com.cyvolio.downloadprovider.download.downloadcooperation;

import android.content.DialogInterface;

/** The low-storage dialog's cancel: it is no longer showing. */
final class OomDismissListener implements DialogInterface.OnClickListener {
    private final DownloadCooperationControl control;

    OomDismissListener(DownloadCooperationControl control) {
        this.control = control;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        control.oomDialogShowing = false;
    }
}

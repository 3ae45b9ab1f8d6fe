package com.cyvolio.downloadprovider.cooperation;

import android.content.DialogInterface;

/** The low-storage dialog's cancel: it is no longer showing. */
final class ControlCancelListener implements DialogInterface.OnClickListener {
    private final DownloadCooperationControl control;

    ControlCancelListener(DownloadCooperationControl control) {
        this.control = control;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        control.dialogShowing = false;
    }
}

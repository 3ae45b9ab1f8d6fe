/*
 * Confirm handler of the mobile-network dialog. It dismisses the dialog and calls access$5300 when
 * one is present, then calls createTask in every case.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.content.DialogInterface;

final class BtMobileNetworkConfirmListener implements DialogInterface.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtMobileNetworkConfirmListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.networkAlertDialog != null) {
            this.activity.networkAlertDialog.dismiss();
            BtFileExplorerDialogActivity.access$5300(this.activity);
        }
        this.activity.createTask();
    }
}

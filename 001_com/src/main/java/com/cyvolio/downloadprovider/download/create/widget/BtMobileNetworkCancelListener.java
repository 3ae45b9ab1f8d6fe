/*
 * Cancel handler of the mobile-network dialog. It dismisses the dialog and calls
 * BtFileExplorerDialogActivity.access$5300 without creating a task. It does nothing when
 * networkAlertDialog is already null.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.content.DialogInterface;

final class BtMobileNetworkCancelListener implements DialogInterface.OnClickListener {
    final BtFileExplorerDialogActivity activity;

    BtMobileNetworkCancelListener(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.networkAlertDialog != null) {
            this.activity.networkAlertDialog.dismiss();
            BtFileExplorerDialogActivity.access$5300(this.activity);
        }
    }
}

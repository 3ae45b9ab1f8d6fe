package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.view.View;

/**
 * Cancel closes the dialog.
 */
class RenameCancelClickListener implements View.OnClickListener {
    private final DeviceRenameDialog dialog;

    RenameCancelClickListener(DeviceRenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

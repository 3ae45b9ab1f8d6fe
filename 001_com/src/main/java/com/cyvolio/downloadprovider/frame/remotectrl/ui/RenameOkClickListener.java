package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.view.View;

/**
 * OK hands the new name to the dialog's listener, which checks it and closes the dialog.
 */
class RenameOkClickListener implements View.OnClickListener {
    private final DeviceRenameDialog dialog;

    RenameOkClickListener(DeviceRenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.okBtnListener != null) {
            dialog.okBtnListener.onOkBtnClick();
        }
    }
}

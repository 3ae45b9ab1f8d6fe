package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.view.View;

/**
 * Cancel closes the dialog.
 */
class BindCancelClickListener implements View.OnClickListener {
    private final BindSuccessDialog dialog;

    BindCancelClickListener(BindSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

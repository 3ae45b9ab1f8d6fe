package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.view.View;

/**
 * OK tells the dialog's listener, if one is set, and closes the dialog.
 */
class BindOkClickListener implements View.OnClickListener {
    private final BindSuccessDialog dialog;

    BindOkClickListener(BindSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.btnClickListener != null) {
            dialog.btnClickListener.onOkBtnClick();
        }
        dialog.dismiss();
    }
}

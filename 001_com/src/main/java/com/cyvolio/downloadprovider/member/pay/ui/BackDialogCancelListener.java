package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** "Cancel" of the leave-payment dialog: the user stays on the pay page. */
class BackDialogCancelListener implements DialogInterface.OnClickListener {
    private final PaymentOnlineActivity activity;

    BackDialogCancelListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.backDialog = null;
    }
}

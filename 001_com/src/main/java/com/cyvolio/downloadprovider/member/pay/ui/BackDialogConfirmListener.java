package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** "Confirm" of the leave-payment dialog: the pay page closes. */
class BackDialogConfirmListener implements DialogInterface.OnClickListener {
    private final PaymentOnlineActivity activity;

    BackDialogConfirmListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.backDialog = null;
        activity.finish();
    }
}

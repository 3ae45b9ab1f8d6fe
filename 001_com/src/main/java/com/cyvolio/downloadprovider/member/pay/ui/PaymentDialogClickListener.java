package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The button of the page's price error dialog: the dialog closes and so does the page. */
class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    private final PaymentOnlineActivity activity;

    PaymentDialogClickListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
        activity.finish();
    }
}

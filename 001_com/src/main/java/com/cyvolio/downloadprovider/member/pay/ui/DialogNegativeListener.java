package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** Closes the dialog and leaves the order screen. */
class DialogNegativeListener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	DialogNegativeListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentOrderActivity.dismissDialog();
		PaymentOrderActivity.dismissProgress();
		activity.finish();
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** Closes the dialog and unlocks the pay-way choice. */
class DialogPositiveListener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	DialogPositiveListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentOrderActivity.dismissDialog();
		PaymentOrderActivity.enableExit(activity);
		PaymentOrderActivity.enableClick(activity);
		activity.enableButtons();
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** A client order could not be placed: closes the message, the user may choose again. */
class OrderCreateFailListener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	OrderCreateFailListener(PaymentOrderActivity activity) {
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

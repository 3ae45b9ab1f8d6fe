package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** A payment ended unpaid (status 1 to 7): closes the message, the user may choose again. */
class PayCode1Listener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	PayCode1Listener(PaymentOrderActivity activity) {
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

package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The price list could not be read: asks for it again. */
class PriceQueryFailListener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	PriceQueryFailListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentOrderActivity.dismissDialog();
		activity.queryPayInfo();
	}
}

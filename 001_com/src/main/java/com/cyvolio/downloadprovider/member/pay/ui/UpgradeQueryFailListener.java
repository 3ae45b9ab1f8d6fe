package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The upgrade offer could not be read: asks for it again. */
class UpgradeQueryFailListener implements DialogInterface.OnClickListener {
	final PaymentOrderActivity activity;

	UpgradeQueryFailListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentOrderActivity.dismissDialog();
		activity.queryCreditInfo();
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The price list could not be read: asks for it again. */
class PriceRetryListener implements DialogInterface.OnClickListener {
	final RebuyMemberActivity activity;

	PriceRetryListener(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RebuyMemberActivity.dismissDialog();
		activity.payAuto();
	}
}

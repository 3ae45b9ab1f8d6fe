package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The upgrade price could not be read: asks for it again. */
class UpgradeRetryListener implements DialogInterface.OnClickListener {
	final RebuyMemberActivity activity;

	UpgradeRetryListener(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RebuyMemberActivity.dismissDialog();
		activity.upgradeAuto();
	}
}

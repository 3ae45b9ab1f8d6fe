package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** The renewal screen's dialog closes: the user may leave or choose again. */
class LeftClickListener implements DialogInterface.OnClickListener {
	final RebuyMemberActivity activity;

	LeftClickListener(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RebuyMemberActivity.dismissDialog();
		activity.canExit = true;
		activity.enablePayButton();
		activity.showPaySlip();
	}
}

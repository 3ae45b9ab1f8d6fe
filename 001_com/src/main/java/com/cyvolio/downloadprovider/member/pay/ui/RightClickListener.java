package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

/** Closes the renewal screen's dialog and leaves the screen. */
class RightClickListener implements DialogInterface.OnClickListener {
	final RebuyMemberActivity activity;

	RightClickListener(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RebuyMemberActivity.dismissDialog();
		RebuyMemberActivity.dismissProgress();
		activity.finish();
	}
}

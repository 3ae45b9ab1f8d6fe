package com.cyvolio.downloadprovider.member.pay.ui;

/** The pay client's check failed: as LeftClickListener, the user may choose again. */
class PayFailListener extends LeftClickListener {
	PayFailListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

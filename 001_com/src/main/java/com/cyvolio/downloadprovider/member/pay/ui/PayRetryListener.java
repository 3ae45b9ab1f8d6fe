package com.cyvolio.downloadprovider.member.pay.ui;

/** An order was not placed: as LeftClickListener, the user may choose again. */
class PayRetryListener extends LeftClickListener {
	PayRetryListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

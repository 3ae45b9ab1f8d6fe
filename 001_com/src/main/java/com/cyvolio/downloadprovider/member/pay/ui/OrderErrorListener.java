package com.cyvolio.downloadprovider.member.pay.ui;

/** The order was refused (error 4): as LeftClickListener, the user may choose again. */
class OrderErrorListener extends LeftClickListener {
	OrderErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** The balance does not cover the order (error 3): as LeftClickListener, the user may choose again. */
class BalanceErrorListener extends LeftClickListener {
	BalanceErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

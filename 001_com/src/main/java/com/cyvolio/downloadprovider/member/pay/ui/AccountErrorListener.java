package com.cyvolio.downloadprovider.member.pay.ui;

/** The account was refused (error 5): as LeftClickListener, the user may choose again. */
class AccountErrorListener extends LeftClickListener {
	AccountErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** Another error (7): as LeftClickListener, the user may choose again. */
class ErrorDismissListener extends LeftClickListener {
	ErrorDismissListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

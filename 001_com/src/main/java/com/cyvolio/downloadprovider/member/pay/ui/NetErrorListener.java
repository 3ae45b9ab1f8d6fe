package com.cyvolio.downloadprovider.member.pay.ui;

/** The network failed (error 1): as LeftClickListener, the user may choose again. */
class NetErrorListener extends LeftClickListener {
	NetErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** The pay server failed (error 2): as LeftClickListener, the user may choose again. */
class ServerErrorListener extends LeftClickListener {
	ServerErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

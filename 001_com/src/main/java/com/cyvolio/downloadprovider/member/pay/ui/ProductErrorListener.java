package com.cyvolio.downloadprovider.member.pay.ui;

/** The product was refused (error 6): as LeftClickListener, the user may choose again. */
class ProductErrorListener extends LeftClickListener {
	ProductErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 3: as status 1. */
class PayCode3Listener extends PayCode1Listener {
	PayCode3Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

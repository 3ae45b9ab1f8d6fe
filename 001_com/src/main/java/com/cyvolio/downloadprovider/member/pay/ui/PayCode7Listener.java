package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 7: as status 1. */
class PayCode7Listener extends PayCode1Listener {
	PayCode7Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

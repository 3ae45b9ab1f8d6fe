package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 6: as status 1. */
class PayCode6Listener extends PayCode1Listener {
	PayCode6Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

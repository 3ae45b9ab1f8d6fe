package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 2: as status 1. */
class PayCode2Listener extends PayCode1Listener {
	PayCode2Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

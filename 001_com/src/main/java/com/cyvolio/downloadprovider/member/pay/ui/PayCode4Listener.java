package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 4: as status 1. */
class PayCode4Listener extends PayCode1Listener {
	PayCode4Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

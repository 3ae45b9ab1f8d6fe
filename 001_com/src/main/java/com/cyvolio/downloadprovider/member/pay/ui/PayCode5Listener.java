package com.cyvolio.downloadprovider.member.pay.ui;

/** A payment ended unpaid with status 5: as status 1. */
class PayCode5Listener extends PayCode1Listener {
	PayCode5Listener(PaymentOrderActivity activity) {
		super(activity);
	}
}

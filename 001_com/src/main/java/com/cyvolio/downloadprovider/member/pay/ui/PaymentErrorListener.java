package com.cyvolio.downloadprovider.member.pay.ui;

/** The payment could not start (error 0): as a price list that could not be read, asks again. */
class PaymentErrorListener extends PriceRetryListener {
	PaymentErrorListener(RebuyMemberActivity activity) {
		super(activity);
	}
}

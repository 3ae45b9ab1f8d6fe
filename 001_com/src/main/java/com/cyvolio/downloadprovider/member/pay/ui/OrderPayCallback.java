package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.pay.request.OrderResult;
import com.cyvolio.downloadprovider.member.pay.request.PayCallback;
import com.cyvolio.downloadprovider.member.pay.request.PriceResult;
import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

/** Hands the pay server's answers to the order screen; none once it is destroyed. */
class OrderPayCallback implements PayCallback {
	private final PaymentOrderActivity activity;

	OrderPayCallback(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	private boolean gone() {
		return activity.payCallback == null;
	}

	@Override
	public void onPriceResult(PriceResult result) {
		if (!gone()) {
			PaymentOrderActivity.handlePriceResult(activity, result);
		}
	}

	@Override
	public void onUpgradeResult(UpgradeResult result) {
		if (!gone()) {
			PaymentOrderActivity.handleUpgradeResult(activity, result);
		}
	}

	@Override
	public void onWebOrderResult(int cardType, OrderResult result) {
		if (!gone()) {
			PaymentOrderActivity.handleWebOrderResult(activity, cardType, result);
		}
	}

	@Override
	public void onClientOrderResult(OrderResult result) {
		if (!gone()) {
			PaymentOrderActivity.handleClientOrderResult(activity, result);
		}
	}
}

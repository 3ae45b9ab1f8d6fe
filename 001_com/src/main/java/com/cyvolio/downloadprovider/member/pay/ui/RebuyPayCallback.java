package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.pay.protocol.PayCallback;
import com.cyvolio.downloadprovider.member.pay.protocol.PayResult;
import com.cyvolio.downloadprovider.member.pay.protocol.PriceResult;
import com.cyvolio.downloadprovider.member.pay.protocol.UpgradePriceResult;

/** Hands the pay server's answers to the renewal screen. */
class RebuyPayCallback implements PayCallback {
	private final RebuyMemberActivity activity;

	RebuyPayCallback(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceLoaded(PriceResult result) {
		activity.onPriceLoaded(result);
	}

	@Override
	public void onPayResult(int payKey, PayResult result) {
		activity.onPayResult(payKey, result);
	}

	@Override
	public void onUpgradeInfo(UpgradePriceResult result) {
		activity.onUpgradeInfo(result);
	}
}

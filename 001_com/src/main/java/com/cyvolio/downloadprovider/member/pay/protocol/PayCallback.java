package com.cyvolio.downloadprovider.member.pay.protocol;

/** Hears the answers of this package's PaymentRequest: the price list, an order, the upgrade. */
public interface PayCallback {
	void onPriceLoaded(PriceResult result);

	/** An order to be paid on the pay server's web page; payKey is its card type (1 wap). */
	void onPayResult(int payKey, PayResult result);

	void onUpgradeInfo(UpgradePriceResult result);
}

package com.cyvolio.downloadprovider.member.pay.request;

/** Hears the answers of the pay server's queries and orders (PaymentRequest). */
public interface PayCallback {
	void onPriceResult(PriceResult result);

	void onUpgradeResult(UpgradeResult result);

	/** An order to be paid on the pay server's web page (wap, credit). */
	void onWebOrderResult(int cardType, OrderResult result);

	/** An order to be paid through the pay client app (safe). */
	void onClientOrderResult(OrderResult result);
}

package com.cyvolio.downloadprovider.pay;

/** Hears the answers of PayInfoRequest's price, upgrade and order requests. */
public interface PayRequestCallback {
	/** An order to be paid on the pay server's web page (wap). */
	void onWapGetOrderResult(int type, PayOrderResult result);

	void onPriceListLoaded(PriceListResult result);

	void onGetOrderResult(int type, PayOrderResult result);

	void onUpgradeInfoLoaded(UpgradeInfoResult result);

	/** An order to be paid through the pay client app. */
	void onClientPayInfoResult(PayOrderResult result);

	/** An order to be paid by credit card on the pay server's web page. */
	void onCreditCardGetOrderResult(int type, PayOrderResult result);
}

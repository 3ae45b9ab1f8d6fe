package com.cyvolio.downloadprovider.member.pay.protocol;

/** member.pay.request.PriceResult under the name the renewal screen uses. */
public class PriceResult extends com.cyvolio.downloadprovider.member.pay.request.PriceResult {
	PriceResult(com.cyvolio.downloadprovider.member.pay.request.PriceResult result) {
		super(result.code, result.prices, result.discountFlag);
	}
}

package com.cyvolio.downloadprovider.pay;

import com.cyvolio.downloadprovider.member.pay.request.PriceResult;

/** member.pay.request.PriceResult under the name the older order screen uses. */
public class PriceListResult extends PriceResult {
	PriceListResult(PriceResult result) {
		super(result.code, result.prices, result.discountFlag);
	}
}

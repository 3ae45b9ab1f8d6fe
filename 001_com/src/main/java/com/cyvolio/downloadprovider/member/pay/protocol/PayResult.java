package com.cyvolio.downloadprovider.member.pay.protocol;

import com.cyvolio.downloadprovider.member.pay.request.OrderResult;

/** member.pay.request.OrderResult under the name the renewal screen uses. */
public class PayResult extends OrderResult {
	PayResult(OrderResult result) {
		super(result.code, result.message, result.orderInfo);
	}
}

package com.cyvolio.downloadprovider.pay;

import com.cyvolio.downloadprovider.member.pay.request.OrderResult;

/** member.pay.request.OrderResult under the name the older order screen uses. */
public class PayOrderResult extends OrderResult {
	PayOrderResult(OrderResult result) {
		super(result.code, result.message, result.orderInfo);
	}
}

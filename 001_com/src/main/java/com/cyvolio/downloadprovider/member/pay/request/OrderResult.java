package com.cyvolio.downloadprovider.member.pay.request;

/** An order's answer: code 0 placed, 7 a notice, else failed (message says why). */
public class OrderResult {
	public int code;
	public String message;
	/** What the pay client needs to pay the order. */
	public String orderInfo;

	public OrderResult(int code, String message, String orderInfo) {
		this.code = code;
		this.message = message;
		this.orderInfo = orderInfo;
	}
}

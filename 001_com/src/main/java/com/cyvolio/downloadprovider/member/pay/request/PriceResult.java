package com.cyvolio.downloadprovider.member.pay.request;

/** The price list's answer: code 0 with the price of 1 to 12 months (prices[0..11]). */
public class PriceResult {
	public int code;
	public double[] prices;
	/** 1 when a discount applies. */
	public int discountFlag;

	public PriceResult(int code, double[] prices, int discountFlag) {
		this.code = code;
		this.prices = prices;
		this.discountFlag = discountFlag;
	}
}

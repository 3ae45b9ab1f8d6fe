package com.cyvolio.downloadprovider.member.pay.request;

/** The membership upgrade's answer: code 0 with its days and price, 1 nothing to upgrade. */
public class UpgradeResult {
	public int code;
	public int days;
	public double price;
	/** 1 when a discount applies. */
	public int discountFlag;

	public UpgradeResult(int code, int days, double price, int discountFlag) {
		this.code = code;
		this.days = days;
		this.price = price;
		this.discountFlag = discountFlag;
	}
}

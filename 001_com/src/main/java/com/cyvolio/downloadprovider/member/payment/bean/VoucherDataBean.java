/*
 * Plain holder for voucher data: a default count, 0 until set, and a map from integer keys to
 * strings, null until set.
 */
package com.cyvolio.downloadprovider.member.payment.bean;

import java.util.Map;

public class VoucherDataBean {
	private int defaultVoucherNum;

	private Map<Integer,String> voucherList;

	public Map<Integer, String> getVoucherList() {
		return voucherList;
	}

	public void setVoucherList(Map<Integer, String> voucherList) {
		this.voucherList = voucherList;
	}

	public int getDefaultVoucherNum() {
		return defaultVoucherNum;
	}

	public void setDefaultVoucherNum(int defaultVoucherNum) {
		this.defaultVoucherNum = defaultVoucherNum;
	}
}

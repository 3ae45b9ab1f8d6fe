package com.cyvolio.downloadprovider.app;

import java.io.Serializable;

/** A pay client's answer to an order: result code 0 paid, -1 failed. */
public class PayResultBean implements Serializable {
	private final int resultCode;

	public PayResultBean(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}
}

package com.common.api;

/** What BaseRequest.performConnect got back: the HTTP status and whether the answer is usable. */
public class BaseResponse {
	protected int mResponseCode;
	protected boolean mResponseOk;

	public int getResponseCode() {
		return mResponseCode;
	}

	public void setResponseCode(int code) {
		mResponseCode = code;
	}

	public boolean isResponseOk() {
		return mResponseOk;
	}
}

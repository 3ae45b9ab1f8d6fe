package com.michael.corelib.internet.core;

import android.os.Bundle;

/** What a request sends: its parameters, its headers and the content type of its body. */
public class RequestEntity {
	private Bundle mBasicParams;
	private Bundle mHeaderParams;
	private String mContentType;

	public Bundle getBasicParams() {
		return mBasicParams;
	}

	public void setBasicParams(Bundle params) {
		mBasicParams = params;
	}

	public Bundle getHeaderParams() {
		return mHeaderParams;
	}

	public void setHeaderParams(Bundle params) {
		mHeaderParams = params;
	}

	public String getContentType() {
		return mContentType;
	}

	public void setContentType(String contentType) {
		mContentType = contentType;
	}
}

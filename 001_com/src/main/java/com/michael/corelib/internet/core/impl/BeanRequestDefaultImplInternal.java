package com.michael.corelib.internet.core.impl;

import android.content.Context;

import com.michael.corelib.internet.core.BeanRequestInterface;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.impl2.BeanRequestImplInternal;

/**
 * The "HttpClient" request way (way 1, or way 0 below API 28). The platform's Apache HttpClient
 * is gone from current Android, so this way sends through the same URL-connection client as way 2.
 */
public class BeanRequestDefaultImplInternal implements BeanRequestInterface {
	private static BeanRequestDefaultImplInternal sInstance;

	private final BeanRequestInterface mClient;

	private BeanRequestDefaultImplInternal(Context context) {
		mClient = BeanRequestImplInternal.getInstance(context);
	}

	public static synchronized BeanRequestDefaultImplInternal getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BeanRequestDefaultImplInternal(context);
		}
		return sInstance;
	}

	@Override
	public <T> T request(RequestBase<T> request) throws NetWorkException {
		return mClient.request(request);
	}
}

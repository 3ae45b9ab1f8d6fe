/*
 * Picks an HttpClient-based or a url-connection-based request client from a request way, keeping
 * one lazily created instance of each in static fields. configRequestWay writes a shared static
 * flag that createBeanRequestInterface and requestInputstreamResource read right after setting it,
 * so the last call's choice stays in effect. Stream requests go through HttpClientFactory or a new
 * OkhttpImpl, with parameters converted to Apache pairs or a Bundle for each.
 */
package com.michael.corelib.internet.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.michael.corelib.internet.NameValuePair;
import com.michael.corelib.internet.core.impl.BeanRequestDefaultImplInternal;
import com.michael.corelib.internet.core.impl2.BeanRequestImplInternal;
import com.michael.corelib.internet.core.impl2.OkhttpImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BeanRequestFactory {
	/**
	 * Overwritten by every configRequestWay call and read right after it; it is not reset
	 * afterwards.
	 */
	private static boolean useHttpClient;
	private static BeanRequestInterface mHttpClient = null;
	private static BeanRequestInterface mUrlCient = null;
	/**
	 * Holds whichever client was returned last.
	 */
	private static BeanRequestInterface mClient = null;

	public static BeanRequestInterface createBeanRequestInterface(Context context) {
		return createBeanRequestInterface(context, 0);
	}

	/**
	 * Get web service client. One shared instance is kept for each request way.
	 */
	public static synchronized BeanRequestInterface createBeanRequestInterface(Context context, int requestWay) {
		configRequestWay(requestWay);

		if (useHttpClient) {
			// Created on the first call only; later calls reuse it whatever context they pass.
			if (mHttpClient == null) {
				mHttpClient = BeanRequestDefaultImplInternal.getInstance(context);
			}
			mClient = mHttpClient;
		} else {
			if (mUrlCient == null) {
				mUrlCient = BeanRequestImplInternal.getInstance(context);
			}
			mClient = mUrlCient;
		}
		return mClient;
	}

	/**
	 * 0: default (HttpClient below API 28), 1: HttpClient, anything else: url connection
	 */
	public static void configRequestWay(int requestWay) {
		// For example, way 0 gives HttpClient on API 27 and url connection on API 28; way 1 gives
		// HttpClient; way 2 or -1 gives url connection.
		if (requestWay == 0) {
			useHttpClient = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P);
		} else {
			useHttpClient = (requestWay == 1);
		}
	}

	public static InputStream requestInputstreamResource(Context context, int requestWay, String url, List<NameValuePair> params)
			throws NetWorkException {
		if (context == null)
			return null;
		// The application context is used for both the HttpClient and OkhttpImpl paths.
		context = context.getApplicationContext();
		configRequestWay(requestWay);

		if (useHttpClient) {
			HttpClientInterface httpClient = HttpClientFactory.createHttpClientInterface(context);
			if (httpClient == null) {
				return null;
			}

			// Always a GET with no entity and no custom params.
			InputStream resource = httpClient.getInputStreamResource(url, "GET", null, toApachePair(params), null);

			return resource;
		} else {
			// A new OkhttpImpl is built on each call rather than cached like the request clients.
			InputStream requestResource = new OkhttpImpl(context).requestResource(InputStream.class, url, "GET", toBundle(params), null, null, null, false);

			return requestResource;
		}
	}

	public static List<org.apache.http.NameValuePair> toApachePair(List<com.michael.corelib.internet.NameValuePair> params) {
		// A null list stays null so callers can tell "no params" from an empty list, which yields
		// an empty list.
		if (params == null) {
			return null;
		}

		List<org.apache.http.NameValuePair> rt = new ArrayList<org.apache.http.NameValuePair>();
		for (NameValuePair pair : params) {
			rt.add(new BasicNameValuePair(pair.getName(), pair.getValue()));
		}
		return rt;
	}

	public static Bundle toBundle(List<com.michael.corelib.internet.NameValuePair> params) {
		if (params == null) {
			return null;
		}
		Bundle rt = new Bundle();
		for (NameValuePair pair : params) {
			// Bundle keys are unique, so for duplicate names the later value wins, while
			// toApachePair keeps both pairs.
			rt.putString(pair.getName(), pair.getValue());
		}
		return rt;
	}

}

/*
 * Holds shared API constants (result codes, server-type names, request keys) and builds URL and
 * provider strings. The base URL is filled in lazily on first use. The provider helpers append a
 * fixed suffix to the host app's package name, which they read from the SDK's application context.
 */
package com.cyvolio.shortvideolib.api;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;

public class ApiConstant {
	/**
	 * Null until getBaseMcpApiUrl is first called. After that the same cached string is returned.
	 */
	private static String baseMcpApiUrl = null;
	public static final int OP_FAILED_GENERNAL = 8000;
	public static final int OP_FAILED_BLACKLIST = 70008;
	public static final String PROVIDER_VIDEO_SUFFIX = ".videoprovider";
	public static final String PROVIDER_MUSIC_SUFFIX = ".musicprovider";

	public static final String SERVER_TYPE_RELEASE = "release";
	public static final String SERVER_TYPE_TEST = "test";
	public static final String SERVER_TYPE_PRE = "pre";

	public static String getBaseMcpApiUrl() {
		if (baseMcpApiUrl == null) {
			baseMcpApiUrl = "https://service.example/";
		}
		return baseMcpApiUrl;
	}

	/**
	 * 获取短视频ContentProvider uri地址
	 */
	public static String getShortVideoProvider() {
		// Needs XunleiShortVideoSdkImpl's application context to be available. For example,
		// package name a.b gives "a.b.videoprovider".
		return XunleiShortVideoSdkImpl.getApplicationContext().getPackageName()
				+ PROVIDER_VIDEO_SUFFIX;
	}

	/**
	 * 获取音乐ContentProvider uri地址
	 */
	public static String getMusicProvider() {
		// Same rule as the video provider. Package a.b gives "a.b.musicprovider".
		return XunleiShortVideoSdkImpl.getApplicationContext().getPackageName()
				+ PROVIDER_MUSIC_SUFFIX;
	}

	public final static String KEY_METHOD = "method";
	public final static String KEY_HTTP_METHOD = "httpMethod";
}

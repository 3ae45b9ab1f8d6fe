package com.cyvolio.downloadprovider.commonutil;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL工具类
 *
 */
public class UrlUtil {
	public static String decode(final String text) {
		return decode(text, "UTF-8");
	}

	public static String decode(final String text, String enc) {
		String decodeString = null;
		if (null != text) {
			try {
				decodeString = URLDecoder.decode(text, enc);
			} catch (final Exception e) {
			}
		}
		// Returns null for null input or when decoding fails.
		return decodeString;
	}

	public static String encode(final String text) {
		return urlEncode(text, "UTF-8");
	}

	public static String formatUrlToThunder(String url) {
		// Wraps the URL as "AA" + url + "ZZ" before Base64, so "x" becomes the Base64 of "AAxZZ".
		String tmpUrl = Base64Util.encode(("AA" + url + "ZZ").getBytes());
		return ("thunder://" + tmpUrl);
	}

	public static String getNormalUrlFromThunder(String url) {
		int start = url.indexOf("thunder://");
		url = Base64Util.decode(url.substring(start + 10), "UTF-8");
		start = url.indexOf("AA");
		int end = url.indexOf("ZZ");
		// Uses the first "ZZ", so a URL that itself contains "ZZ" comes back cut short.
		return url.substring(start + 2, end);
	}

	public static String urlEncode(final String text, String enc) {
		String encodeString = null;
		if (null != text) {
			try {
				encodeString = URLEncoder.encode(text, enc);
			} catch (final Exception e) {
			}
		}
		return encodeString;
	}

}

package com.cyvolio.downloadprovider.commonutil;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL工具类
 *
 */
public class UrlUtil {
	public static String decode(final String string) {
		return decode(string, "UTF-8");
	}

	public static String decode(final String string, String enc) {
		String decodeString = null;
		if (null != string) {
			try {
				decodeString = URLDecoder.decode(string, enc);
			} catch (final Exception e) {
			}
		}
		// Returns null for null input or when decoding fails.
		return decodeString;
	}

	public static String encode(final String string) {
		return urlEncode(string, "UTF-8");
	}

	public static String formatUrlToThunder(String url) {
		// Wraps the URL as "AA" + url + "ZZ" before Base64, so "x" becomes the Base64 of "AAxZZ".
		String tmpUrl = Base64Util.encode(("AA" + url + "ZZ").getBytes());
		return ("thunder://" + tmpUrl);
	}

	public static String getNormalUrlFromThunder(String url) {
		int i = url.indexOf("thunder://");
		url = Base64Util.decode(url.substring(i + 10), "UTF-8");
		i = url.indexOf("AA");
		int k = url.indexOf("ZZ");
		// Uses the first "ZZ", so a URL that itself contains "ZZ" comes back cut short.
		String result = url.substring(i + 2, k);
		return result;
	}

	public static String urlEncode(final String string, String enc) {
		String encodeString = null;
		if (null != string) {
			try {
				encodeString = URLEncoder.encode(string, enc);
			} catch (final Exception e) {
			}
		}
		return encodeString;
	}

}

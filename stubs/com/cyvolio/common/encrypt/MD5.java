// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.encrypt;

import java.security.MessageDigest;

public class MD5 {
	/** MD5 of the bytes as lower-case hex ("" when it can't be computed). */
	public static String getMessageDigest(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String encrypt(String text) {
		try {
			return getMessageDigest(text.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}

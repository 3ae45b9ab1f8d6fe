package com.cyvolio.stat.javahelper;

import java.security.MessageDigest;

public class MD5 {
	/** MD5 of the text (UTF-8) as lower-case hex; "" when it can't be computed. */
	public static String GetMD5Code(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

package com.cyvolio.stat;

import java.security.MessageDigest;

/** One-way hash of device data for the statistics token. */
final class EncryptionUtil {
	private EncryptionUtil() {
	}

	/** SHA-1 of the text, as lower-case hex. */
	static String hashData(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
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

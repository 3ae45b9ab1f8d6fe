package com.cyvolio.common.commonutil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Percent-encoding as JavaScript's encodeURIComponent / encodeURI and their decoders do it: bytes
 * of the charset as %XX (upper-case hex), '+' stays '+'.
 */
final class PercentEncoding {
	private static final String COMPONENT_SAFE = "-_.!~*'()";
	private static final String URI_RESERVED = ";/?:@&=+$,#";

	private PercentEncoding() {
	}

	static String encode(String s, String charset) throws UnsupportedEncodingException {
		return encode(s, charset, COMPONENT_SAFE);
	}

	static String encodeURI(String s) throws UnsupportedEncodingException {
		return encode(s, "UTF-8", COMPONENT_SAFE + URI_RESERVED);
	}

	static String decode(String s, String charset) throws UnsupportedEncodingException {
		return decode(s, charset, "");
	}

	/** Like decode, but escapes of the reserved characters stay as they are. */
	static String decodeURI(String s, String charset) throws UnsupportedEncodingException {
		return decode(s, charset, URI_RESERVED);
	}

	private static String encode(String s, String charset, String safe) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(charset)) {
			int c = b & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c < 0x80 && safe.indexOf(c) >= 0)) {
				sb.append((char) c);
			} else {
				sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
					.append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
			}
		}
		return sb.toString();
	}

	private static String decode(String s, String charset, String keepEncoded) throws UnsupportedEncodingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < s.length()) {
			char ch = s.charAt(i);
			if (ch == '%' && i + 2 < s.length()) {
				int hi = Character.digit(s.charAt(i + 1), 16);
				int lo = Character.digit(s.charAt(i + 2), 16);
				if (hi >= 0 && lo >= 0) {
					int c = (hi << 4) | lo;
					if (c < 0x80 && keepEncoded.indexOf(c) >= 0) {
						byte[] kept = s.substring(i, i + 3).getBytes(charset);
						out.write(kept, 0, kept.length);
					} else {
						out.write(c);
					}
					i += 3;
					continue;
				}
			}
			int end = i + Character.charCount(s.codePointAt(i));
			byte[] bytes = s.substring(i, end).getBytes(charset);
			out.write(bytes, 0, bytes.length);
			i = end;
		}
		return new String(out.toByteArray(), charset);
	}
}

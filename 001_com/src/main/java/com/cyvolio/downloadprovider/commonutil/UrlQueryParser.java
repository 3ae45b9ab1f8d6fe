package com.cyvolio.downloadprovider.commonutil;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class UrlQueryParser {

	private static byte hexDigitValue(byte val) {
		if ((val >= '0') && (val <= '9')) {
			return (byte) (val - '0');
		} else if ((val >= 'a') && (val <= 'f')) {
			return (byte) (val - 'a' + 10);
		} else if ((val >= 'A') && (val <= 'F')) {
			return (byte) (val - 'A' + 10);
		}
		return 0;
	}

	private static void putParameter(Map<String, String> parameterMap, String key, String value) {
		parameterMap.put(key, value);
	}

	public static void parseParameters(Map<String, String> parameterMap, String urlString, String encoding)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(urlString)) {
			return;
		}

		// Escapes are decoded only by the loop below, after the split; a URL that does not decode
		// (a broken escape or no encoding) leaves the map untouched.
		if (TextUtils.isEmpty(UrlUtil.decode(urlString, encoding))) {
			return;
		}
		int index = urlString.indexOf("?");
		// Returns without touching the map when there is no query or the query is empty.
		if (index == -1 || urlString.endsWith("?")) {
			return;
		}
		String query = urlString.substring(index + 1);

		byte[] content = null;
		try {
			if (null == encoding) {
				content = query.getBytes();
			} else {
				content = query.getBytes(encoding);
			}
		} catch (UnsupportedEncodingException ex) {
		}
		if (content != null && content.length > 0) {
			String key = null;
			int i = 0;

			for (int j = 0; j < content.length; j++) {
				byte c = content[j];
				switch ((char) c) {
				case '=': // Parameter is using '=' so use them to delimit the
					// key/value.
					if (key == null) {
						// Only the first '=' splits key from value; later '=' bytes stay in the
						// value, so "a=b=c" gives key "a" and value "b=c".
						key = new String(content, 0, i, encoding);
						i = 0;
					} else {
						content[i++] = c;
					}
					break;

				case '&': // Found the delimiter, store the pending key/value pair
					String value = new String(content, 0, i, encoding);
					// A segment with no '=' is dropped instead of stored with an empty value.
					if (key != null) {
						putParameter(parameterMap, key, value);
						key = null;
					}
					i = 0;
					break;

				case '+':
					content[i++] = (byte) ' ';
					break;

				case '%':
					// Reads the two bytes after '%' as hex; the decode check above let only whole
					// escapes through.
					int hexbyte = (hexDigitValue(content[++j]) << 4) + hexDigitValue(content[++j]);
					content[i++] = (byte) hexbyte;
					break;

				default:
					content[i++] = c;
				}

			}
			// The last value does not have a '&' after it, so process it now.
			if (key != null) {
				// On a duplicate key the later value overwrites the earlier one.
				putParameter(parameterMap, key, new String(content, 0, i, encoding));
			}
		}

	}
}

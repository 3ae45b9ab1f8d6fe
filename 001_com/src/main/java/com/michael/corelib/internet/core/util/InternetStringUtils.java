package com.michael.corelib.internet.core.util;

import com.michael.corelib.io.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class InternetStringUtils {
	/** Reads the stream to its end as UTF-8 text, un-gzipping it when it is gzip data; null on a read error. */
	public static String unGzipBytesToString(InputStream in) {
		try {
			byte[] data = IoUtils.readAllBytesAndClose(in);
			if (data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
				data = IoUtils.readAllBytesAndClose(new GZIPInputStream(new ByteArrayInputStream(data)));
			}
			return new String(data, "UTF-8").trim();
		} catch (IOException e) {
			return null;
		}
	}
}

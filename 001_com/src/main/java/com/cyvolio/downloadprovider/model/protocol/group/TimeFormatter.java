package com.cyvolio.downloadprovider.model.protocol.group;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A group server's time (seconds, or milliseconds when that large) as a date and time. */
public class TimeFormatter {
	public static String format(long time) {
		long millis = time < 100000000000L ? time * 1000 : time;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}
}

/*
 * Compares epoch-millisecond timestamps by calendar day in the default time zone, and rewrites
 * eight-digit or punctuated year-month-day strings with a separator chosen by the caller.
 */
package com.cyvolio.downloadprovider.commonutil;

import java.util.Calendar;

/**
 * 时间转换工具
 *
 */
public class DateUtil {
	public static boolean isToday(long today, long time) {
		Calendar todayCal = Calendar.getInstance();
		todayCal.setTimeInMillis(today);

		Calendar timeCal = Calendar.getInstance();
		timeCal.setTimeInMillis(time);

		return (todayCal.get(Calendar.YEAR) == timeCal.get(Calendar.YEAR)
				&& todayCal.get(Calendar.MONTH) == timeCal.get(Calendar.MONTH)
				&& todayCal.get(Calendar.DAY_OF_MONTH) == timeCal.get(Calendar.DAY_OF_MONTH));
	}

	public static boolean isYestoday(long today, long time) {
		// Moves the reference time back exactly 24 hours, then reuses the same-day check on year,
		// month and day.
		return isToday(today - 24 * 60 * 60 * 1000, time);
	}

	/**
	 * The date with the given separator: "20190105" or "2019.01.05" becomes "2019-01-05" for "-".
	 * Other text comes back unchanged, null as "".
	 */
	public static String format(String date, String separator) {
		if (date == null) {
			return "";
		}
		String d = date.trim();
		if (d.matches("\\d{8}")) {
			return d.substring(0, 4) + separator + d.substring(4, 6) + separator + d.substring(6, 8);
		}
		if (d.matches("\\d{4}[-./]\\d{1,2}[-./]\\d{1,2}")) {
			// Single-digit parts are not padded, so "2019/1/5" with "-" gives "2019-1-5".
			return d.replaceAll("[-./]", separator);
		}
		return d;
	}
}

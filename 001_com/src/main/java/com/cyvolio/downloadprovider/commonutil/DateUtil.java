package com.cyvolio.downloadprovider.commonutil;

import java.util.Calendar;

/**
 * 时间转换工具
 *
 */
public class DateUtil {
	/**
	 * Compares calendar year, month and day in the device default time zone, so the time of day is
	 * ignored.
	 */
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
		// Shifts the reference back by exactly 86,400,000 ms; on a day with a daylight-saving
		// change this can land on the wrong calendar day.
		return isToday(today - 24 * 60 * 60 * 1000, time);
	}
}

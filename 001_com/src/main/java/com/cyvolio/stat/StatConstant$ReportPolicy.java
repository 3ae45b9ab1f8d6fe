package com.cyvolio.stat;

public class StatConstant$ReportPolicy {

	/** real-time report */
	public static final int TYPE_REALTIME = 0;
	/** offline report */
	public static final int TYPE_OFFLINE = 1;
	/** report under Wifi */
	public static final int TYPE_WIFI = 2;
	/** report on startup */
	public static final int TYPE_ONSTARTUP = 3;
	/** report per day */
	public static final int TYPE_DAILY = 4;

	/** check whether the argument policy is supported */
	public static boolean contains(int value) {
		// Accepts exactly 0 to 4. ReportParams defaults to 2, which is TYPE_WIFI.
		if (TYPE_REALTIME == value || TYPE_OFFLINE == value || TYPE_WIFI == value || TYPE_ONSTARTUP == value
				|| TYPE_DAILY == value) {
			return true;
		} else {
			return false;
		}
	}

}

/*
 * Wraps android.util.Log with a switch per level; a null message is skipped and a null tag becomes
 * the empty string.
 */
package com.cyvolio.stat.xlstat;

import android.util.Log;

/**
 * 
 * 	本类作为SDK内部工具类的功能：
 * 		1、Log功能，根据关闭参数，控制LOG是否输出;
 * 
 *
 */
public class StatLog {
	/**
	 * All switches are false constants, so every method here returns without logging.
	 */
	public static final boolean LOGD_ENABLED = false;
	public static final boolean LOGE_ENABLED = false;
	public static final boolean LOGI_ENABLED = false;
	public static final boolean LOGV_ENABLED = false;
	public static final boolean LOGCOUNT_ENABLED = false;
	
	public static void e(String tag, String log) {
		if (LOGE_ENABLED) {
			if (null != log) {
				if (null != tag) {
					Log.e(tag, log);
				} else {
					Log.e("", log);
				}
			}
		}
	}
	
	public static void d(String tag, String log) {
		if (LOGD_ENABLED) {
			if (null != log) {
				if (null != tag) {
					Log.d(tag, log);
				} else {
					Log.d("", log);
				}
			}
		}
	}
	
	public static void i(String tag, String log) {
		if (LOGI_ENABLED) {
			if (null != log) {
				if (null != tag) {
					Log.i(tag, log);
				} else {
					Log.i("", log);
				}
			}
			
		}
	}
	
	public static void v(String tag, String log) {
		if (LOGV_ENABLED) {
			if (null != log) {
				if (null != tag) {
					Log.v(tag, log);
				} else {
					Log.v("", log);
				}
			}
		}
	}
	
	/**
	 * Logs at debug level like d, but is controlled by LOGCOUNT_ENABLED instead of LOGD_ENABLED.
	 */
	public static void count(String tag, String log) {
		if (LOGCOUNT_ENABLED) {
			if (null != log) {
				if (null != tag) {
					Log.d(tag, log);
				} else {
					Log.d("", log);
				}
			}
		}
	}
}

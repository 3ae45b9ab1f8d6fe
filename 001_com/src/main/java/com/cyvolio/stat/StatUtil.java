package com.cyvolio.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

/** Small helpers of the statistics SDK. */
final class StatUtil {
	/** Event times are stored as wall-clock time of the collector's zone. */
	static final TimeZone serverTimeZone = TimeZone.getTimeZone("GMT+08:00");

	private StatUtil() {
	}

	static JSONObject buildKeyedValue(String innerKey, Number amount) {
		JSONObject value = new JSONObject();
		try {
			value.put(innerKey, amount);
		} catch (JSONException e) {
			// a null key: the value stays empty
		}
		return value;
	}

	static String getLcFromSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getSimOperator();
	}

	static String getLcFromOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getNetworkOperator();
	}

	/** An upload is due when the last one ("l" in the "stat" preferences) is at least the minimum send interval ago. */
	static boolean isFlushDue(Context context) {
		long last = context.getSharedPreferences("stat", Context.MODE_PRIVATE).getLong("l", 0L);
		return System.currentTimeMillis() - last >= EventConfig.getEventUploadMinSendInterval(context);
	}

	static boolean isDelayDue(Context context) {
		return isFlushDue(context);
	}

	static void commitEditor(SharedPreferences.Editor editor) {
		editor.apply();
	}

	/** The stored "d" preference asks for Wi-Fi watching when it is set. */
	static boolean shouldWatchWifi(String value) {
		return isNotEmpty(value);
	}

	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}

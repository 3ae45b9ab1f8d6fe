/*
 * Reads device attributes from Android system services and Build fields and returns each one as a
 * string. Every getter catches its own exceptions, so a failure yields an empty string; getWifiMac
 * can instead yield null. getHwInfo calls the getters in turn and gathers the results into one map
 * under short fixed keys, leaving out the values that putIfValid rejects. TokenManager sends that
 * map to the server as JSON.
 */
package com.cyvolio.stat;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Hashtable;
import java.util.Map;

public final class HwInfoUtil {

	public static final String KEY_SN = "b";
	public static final String KEY_IMEI = "c";
	public static final String KEY_HWID = "a";
	public static final String KEY_RESOLUTION = "i";
	public static final String KEY_DPI = "h";
	public static final String KEY_MANUFACTURER = "j";
	public static final String KEY_ANDROID_VERSION = "k";
	public static final String KEY_RAM = "g";
	public static final String KEY_WIFIMAC = "d";
	public static final String KEY_CARRIER = "m";
	public static final String KEY_LC = "l";
	public static final String PREF_FILE_NAME = "h";

	/**
	 * Hashtable.put throws NullPointerException on a null value, and getWifiMac can return null,
	 * so this filter must keep rejecting null as well as empty values.
	 */
	private static void putIfValid(Map<String, String> map, String value, String key) {
		if (StatUtil.isNotEmpty(value)) {
			map.put(key, value);
		}

	}

	public static String getAndroidVersion(Context context) {
		String androidVersion = "";
		try {
			androidVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
		}

		return androidVersion;
	}

	public static String getDpi(Context context) {
		String dpi = "";
		try {
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			dpi = Integer.toString(metrics.densityDpi);
		} catch (Exception e) {
		}

		return dpi;
	}

	public static String getHwID(Context context) {
		String hwID = "";
		try {
			hwID = android.os.Build.MODEL;
		} catch (Exception e) {
		}

		return hwID;
	}

	public static Map<String, String> getHwInfo(Context context) {
		// When a getter produces nothing usable, its key is left out of the map rather than mapped
		// to an empty string. KEY_CARRIER and KEY_LC are never filled here.
		Map<String, String> hwMap = new Hashtable<String, String>();

		String hwid = getHwID(context);
		String sn = getSN(context);
		String imei = getIMEI(context);
		String wifimac = getWifiMac(context);
		String androidVersion = getAndroidVersion(context);
		String ram = getRam(context);
		String dpi = getDpi(context);
		String resolution = getResolution(context);
		String manufacturer = getManufacturer(context);

		putIfValid(hwMap, hwid, KEY_HWID);
		putIfValid(hwMap, sn, KEY_SN);
		putIfValid(hwMap, imei, KEY_IMEI);
		putIfValid(hwMap, wifimac, KEY_WIFIMAC);
		putIfValid(hwMap, androidVersion, KEY_ANDROID_VERSION);
		putIfValid(hwMap, ram, KEY_RAM);
		putIfValid(hwMap, dpi, KEY_DPI);
		putIfValid(hwMap, resolution, KEY_RESOLUTION);
		putIfValid(hwMap, manufacturer, KEY_MANUFACTURER);

		return hwMap;
	}

	public static String getIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			// A null ID passes through unchanged. A non-null ID made up only of '0' characters is
			// replaced with an empty string, so it is treated as absent.
			if (imei != null) {
				boolean hasNonZeroChar = false;
				for (int i = 0; i < imei.length(); i++) {
					if (imei.charAt(i) != '0') {
						hasNonZeroChar = true;
						break;
					}
				}

				if (!hasNonZeroChar) {
					imei = "";
				}
			}
		} catch (Exception e) {
			// Any exception also yields an empty string, such as the SecurityException thrown when
			// the phone-state permission is missing.
			imei = "";
		}

		return imei;
	}

	public static String getManufacturer(Context context) {
		String manufacturer = "";
		try {
			manufacturer = android.os.Build.MANUFACTURER;
		} catch (Exception e) {
		}

		return manufacturer;
	}

	// total size of the data partition
	public static String getRam(Context context) {
		String ram = "";
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Holding the block size as a long makes the multiplication 64-bit. For example,
			// 4096-byte blocks times 1,000,000 blocks gives 4096000000, which would overflow an
			// int.
			long blockSize = stat.getBlockSize();
			ram = Long.toString(stat.getBlockCount() * blockSize);
		} catch (Exception e) {
		}

		return ram;
	}

	public static String getResolution(Context context) {
		String resolution = "";
		try {
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			// The smaller side always comes first, so the string does not depend on orientation. A
			// 1920 by 1080 landscape display fails this test and gives 1080*1920, the same result
			// as in portrait.
			if (metrics.widthPixels < metrics.heightPixels) {
				resolution = metrics.widthPixels + "*" + metrics.heightPixels;
			} else {
				resolution = metrics.heightPixels + "*" + metrics.widthPixels;
			}
		} catch (Exception e) {
		}

		return resolution;
	}

	public static String getSN(Context context) {
		String retsn = "";
		return retsn;
	}

	public static String getWifiMac(Context context) {
		String macAddress = "";
		try {
			WifiInfo wifiInfo = null;
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiInfo = wifiManager.getConnectionInfo();

			// A null WifiInfo leaves the result null rather than empty.
			macAddress = (wifiInfo == null) ? null : wifiInfo.getMacAddress();
		} catch (Exception e) {

		}

		return macAddress;
	}
}

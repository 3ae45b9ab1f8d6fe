package com.cyvolio.thundermp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Tool for basic information about the mobile device
 * */
public class AndroidUtil {

	/** The version of mobile platform */
	public static String getPlatformVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/** The manufacturer of mobile platform */
	public static String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	/** The model of mobile platform */
	public static String getMobileModle() {
		return android.os.Build.MODEL;
	}

	/** The path, noted that the path is different for each phone */
	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Gets IP address of WiFi, if it is disabled or has no address, the
	 * return is null, otherwise the IP address.
	 * 
	 * */

	public static InetAddress getWifiIp(Context ctx) {
		WifiManager wifiMgr = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		InetAddress ia = null;
		try {
			// ENABLING also counts as enabled, so the connection info may not have an address yet.
			if (isWifiEnabled(ctx)) {
				int ipAsInt = wifiMgr.getConnectionInfo().getIpAddress();
				// An address of 0 means no address is assigned, so null is returned.
				if (ipAsInt != 0) {
					ia = intToInet(ipAsInt);
				}
			}
		} catch (Exception e) {
		}
		return ia;
	}

	/**
	 * Determine if WiFi is enabled or being enabled
	 * 
	 * */

	public static boolean isWifiEnabled(Context ctx) {
		WifiManager wifiMgr = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		int state = wifiMgr.getWifiState();
		if (state == WifiManager.WIFI_STATE_ENABLED
				|| state == WifiManager.WIFI_STATE_ENABLING) {
			return true;
		}
		return false;
	}

	/***
	 * The type of the active network connection, or -2 if there is none.
	 * 
	 * */

	public static int getNetState(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// -2 stands for no active network, distinct from every value getType returns.
		int state = -2;
		if (netInfo != null) {
			state = netInfo.getType();
		}
		return state;
	}

	// Converts an int IP address, lowest byte first, into an InetAddress
	public static InetAddress intToInet(int value) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Byte i takes bits 8*i to 8*i+7, so the lowest byte lands first: 0x0101A8C0 gives
			// 192.168.1.1.
			bytes[i] = byteOfInt(value, i);
		}
		InetAddress address = null;
		try {
			// With exactly four bytes this yields an IPv4 address; the catch covers only a wrong
			// array length.
			address = InetAddress.getByAddress(bytes);
		} catch (UnknownHostException e) {
		}
		return address;
	}

	public static byte byteOfInt(int value, int which) {
		int shift = which * 8;
		// The cast keeps only the low 8 bits after the arithmetic shift, so sign extension of
		// negative values never leaks in.
		return (byte) (value >> shift);
	}

	/**
	 * Builds the peer id from the IMEI; if the IMEI is unavailable, the WiFi
	 * Mac address is used instead
	 * 
	 * */
	public static String getPeerId(Context c) {
		String peerid = getIMEI(c) + "V";
		// This matches only the all-zero fallback that getIMEI returns when no id is available.
		if ("000000000000000V".equals(peerid)) {
			String mac = getMac(c);
			if (mac != null) {
				// Colons are stripped and "003V" is appended; if getMac returns null, the
				// zero-based id is kept.
				peerid = mac.replace(":", "") + "003V";
			}

		}
		return peerid;
	}

	public static String getIMEI(Context c) {
		// Hardware identification code, all zeros when unavailable
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null || "".equals(imei)) {
			imei = "000000000000000";
		}
		return imei;
	}

	/**
	 * Obtains the Mac address of the WiFi connection
	 * */
	public static String getMac(Context ctx) {
		WifiManager wifiMgr = (WifiManager) ctx.getSystemService(ctx.WIFI_SERVICE);
		return wifiMgr.getConnectionInfo().getMacAddress();
	}
}

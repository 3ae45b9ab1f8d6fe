/*
 * Static helpers that read network state from Android system services. One asks
 * ConnectivityManager whether the Wi-Fi network is connected or connecting. The other turns the
 * Wi-Fi interface's integer IPv4 address into a dotted string. Neither keeps state between calls.
 */
package com.cyvolio.downloadprovider.dlna.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

public class NetworkUtil {
	
	/**
	 * 判断WIFI是否启用
	 */
	public static boolean isWifiEnable(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetworkInfo.isConnectedOrConnecting()) {
			return true;
		}
		
		return false;
	}
	
	public static String getWifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		// Returns null when Wi-Fi is switched off or there is no connection info, so callers must
		// handle null.
		if (!wifiManager.isWifiEnabled()) {
			return null;
		}
		
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			return null;
		}
		
		int ipAddress = wifiInfo.getIpAddress();
		// The packed address is printed low byte first; e.g. 0x0100A8C0 gives 0xC0, 0xA8, 0x00,
		// 0x01, which is 192.168.0.1.
		String wifiIp = String.format(Locale.US, "%d.%d.%d.%d",
                ipAddress & 0xff,
                ipAddress >> 8 & 0xff,
                ipAddress >> 16 & 0xff,
                ipAddress >> 24 & 0xff);
		
		return wifiIp;
	}
	

}

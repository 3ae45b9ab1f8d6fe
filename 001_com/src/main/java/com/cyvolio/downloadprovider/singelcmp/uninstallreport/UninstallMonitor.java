/*
 * Builds a report URL from app and device identifiers and passes it, with the report flag and the
 * OS version, to the native init method of a library that is loaded when the class is first
 * initialized.
 */
package com.cyvolio.downloadprovider.singelcmp.uninstallreport;

import android.content.Context;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: UninstallMonitor
 * @Description: 用于卸载后上报
 */
public class UninstallMonitor {

	private static String sLogTag = "UninstallMonitor";
	
	static{
		// Runs once at class initialization, before reportUninstall can reach init; if the library
		// cannot be found, initializing the class fails with an UnsatisfiedLinkError.
		System.loadLibrary("xl_uninstall_monitor");
	}
	
	/**
	 * @Description : used to report if the app is uninstalled
	 * @param context 上下文
	 * @param isReport 是否上报卸载
	 */
	static public synchronized void reportUninstall(Context context, boolean isReport) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://report.example/wifidc/uninstall");
		sb.append("?productId=").append(AppInfoProvider.getProductId(context));
		sb.append("&peerId=").append(AppInfoProvider.getPeerId(context));
		sb.append("&imei=").append(AppInfoProvider.getImei(context));
		sb.append("&cv=").append(AppInfoProvider.getClientVersion(context));
		sb.append("&ov=").append(AppInfoProvider.getOsVersion());
		String device = AppInfoProvider.getDeviceBrand() + "|" + AppInfoProvider.getDeviceModel();
		try {
			// The "&device=" key is appended before encoding, so if encoding threw, the parameter
			// would stay in the URL with an empty value; the value is brand and model joined by
			// "|".
			sb.append("&device=").append(URLEncoder.encode(device, "iso-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("&channelId=").append(AppInfoProvider.getChannelId(context));
		sb.append("&ts=").append(System.currentTimeMillis());
		sb.append("&action=5007");
		sb.append("&actionIdForComment=5008");							
		sb.append("&purl=http://assistant.example/v2/uninstall");
		String uninstallURL = sb.toString();
		String logTag = sLogTag;
		new StringBuilder("report url:").append(uninstallURL);
		// The same OS version value sent as ov also goes to the native side as its int versionCode
		// argument.
		init(uninstallURL, isReport, AppInfoProvider.getOsVersion());
	}
	
	native private static void init(String uninstallURL, boolean isReport, int versionCode);
}

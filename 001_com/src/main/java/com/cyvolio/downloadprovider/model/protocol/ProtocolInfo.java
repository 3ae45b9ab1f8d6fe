package com.cyvolio.downloadprovider.model.protocol;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** The client values the search requests carry. */
public class ProtocolInfo {

	/** "peerid=..&product_id=..&version=..&versioncode=.." (no leading '&'). */
	public static String commonParam() {
		StringBuilder sb = new StringBuilder();
		sb.append("peerid=").append(AndroidConfig.getPeerid())
			.append("&product_id=").append(AndroidConfig.getProductId())
			.append("&version=").append(AndroidConfig.getVersionName())
			.append("&versioncode=").append(AndroidConfig.getVersionCode());
		return sb.toString();
	}
}

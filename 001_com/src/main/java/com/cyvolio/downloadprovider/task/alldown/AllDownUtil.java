/*
 * Builds the GET URL for the recommendation request. Device and user values are read when the
 * method is called, so the same call can give a different URL after login or logout.
 */
package com.cyvolio.downloadprovider.task.alldown;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

public class AllDownUtil {

	public static String buildUrl()
	{
		// The pm=android parameter is fixed; every other parameter is added after it, in a fixed
		// order, and joined with an ampersand.
		StringBuilder builder = new StringBuilder("http://api.example/cgi-bin/predict?pm=android");
		builder.append("&peerid=").append(AndroidConfig.getPeerid());
		builder.append("&userid=").append(LoginHelper.getInstance().getUserId());
		builder.append("&productid=").append(AndroidConfig.getProductId());
		builder.append("&version=").append(AndroidConfig.getVersionName());
		builder.append("&versionCode=").append(AndroidConfig.getVersionCode());
		// The device IMEI is appended as the last parameter.
		builder.append("&imei=").append(AndroidConfig.getIMEI());		
		return builder.toString();
	}
}

/*
 * Builds the GET URL for the full homepage query. The type list names the same sections
 * HomePageParser reads, followed by app and device identifiers from AndroidConfig.
 */
package com.cyvolio.downloadprovider.homepage.protocol;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

public class HomePageReportUtil {
    public static String buildAllUrl() {
        String s = "type=" + "ad,recommend,hotfuntime,hotmovie,hotmoviekeyword,hotbook,hotbookkeyword";
        return "http://m.appassist.example/cgi-bin/homepage" + ((((((("?" + s) + "&version=" + AndroidConfig.getVersionName()) + "&peerID=" + AndroidConfig.getPeerid()) + "&partnerID=" + AndroidConfig.getPartnerId()) + "&productID=" + AndroidConfig.getProductId()) + "&imeiID=" + AndroidConfig.getIMEI()) + "&versionCode=" + AndroidConfig.getVersionCode());
    }
}

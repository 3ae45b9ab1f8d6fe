package com.cyvolio.downloadprovider.cooperation;

/** Addresses and names of the cooperation offers. */
public class CooperationUtils {
    static final String DOWNLOAD_URL = "http://cooperation.example/download?appkey=";

    /** The cooperation server's download address of an app (it counts the download). */
    public static String buildUrl(String appKey) {
        return DOWNLOAD_URL + (appKey == null ? "" : appKey);
    }

    /** A place of the app as the reports name it. */
    public static String getLocationName(int location) {
        return "location_" + location;
    }
}

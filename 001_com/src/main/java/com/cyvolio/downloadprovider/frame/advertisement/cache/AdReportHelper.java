package com.cyvolio.downloadprovider.frame.advertisement.cache;

/**
 * The report address of an own ad's event. No ad report server is set up for this build, so there
 * is none and nothing is sent.
 */
public class AdReportHelper {
    public static String getReportUrl(String action, String adId) {
        return null;
    }
}

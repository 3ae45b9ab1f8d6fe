package com.cyvolio.downloadprovider.service;

/** The extra info a task made from a cooperation offer carries: the offer's place and app. */
public final class DownloadRequestFactory {
    private DownloadRequestFactory() {
    }

    public static String buildExtraInfo(String location, String appId) {
        return "location=" + location + "&appid=" + appId;
    }
}

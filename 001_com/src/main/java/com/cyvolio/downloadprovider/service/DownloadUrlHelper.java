package com.cyvolio.downloadprovider.service;

/** A download address that carries the cooperation it came from. */
public final class DownloadUrlHelper {
    private DownloadUrlHelper() {
    }

    public static String toDownloadUrl(String url, String cooperationId) {
        if (url == null || cooperationId == null || cooperationId.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "cooperation_id=" + cooperationId;
    }
}

package com.cyvolio.downloadprovider.download.helper;

/** Where the download center lives. */
public class DownloadCenterHelper {

    /** The download center is the main screen's "download" tab (DownloadLauncher opens it there). */
    public static boolean isDownloadTabInMain() {
        return true;
    }
}

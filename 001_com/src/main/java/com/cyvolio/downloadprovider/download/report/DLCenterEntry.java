package com.cyvolio.downloadprovider.download.report;

/** How the download center was entered, as reported. */
public enum DLCenterEntry {
    /** A torrent chosen inside the app. */
    file_bt_in,
    /** A torrent opened from outside the app. */
    file_bt
}

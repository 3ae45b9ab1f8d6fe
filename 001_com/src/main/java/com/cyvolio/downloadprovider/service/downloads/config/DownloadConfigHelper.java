package com.cyvolio.downloadprovider.service.downloads.config;

import com.cyvolio.downloadprovider.businessutil.DownloadSettings;

/** The download configuration that new tasks get. */
public class DownloadConfigHelper {

    /** The name of the default configuration: the storage that downloads go to. */
    public static String getDefaultConfig() {
        return DownloadSettings.getInstance().getStorageLocation() == DownloadSettings.STORAGE_SECONDARY
                ? "secondary_sdcard" : "primary_sdcard";
    }
}

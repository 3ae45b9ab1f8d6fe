package com.cyvolio.downloadprovider.download.recyclebin;

/**
 * The recycle bin of deleted tasks. This build deletes tasks outright (DownloadService.deleteTask),
 * so the bin is off.
 */
public class RecycleBinHelper {

    public static boolean isEnabled() {
        return false;
    }
}

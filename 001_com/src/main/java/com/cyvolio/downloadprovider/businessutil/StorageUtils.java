package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;
import android.os.Environment;

/** The download storage: whether it is there, its room, the download directory. */
public class StorageUtils {

    public static boolean isSdCardExist(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableSize(Context context) {
        return DownloadConfig.getStorageAvailableSize(context);
    }

    public static String getDownloadDir(Context context) {
        return DownloadConfig.getDownloadPath(context);
    }
}

package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;
import android.os.Environment;

import com.cyvolio.downloadprovider.util.StorageUtil;

/** The download directory and the room left where downloads go. */
public class StorageUtils {

    public static String getDownloadDir(Context context) {
        return DownloadConfig.getDownloadPath(context);
    }

    /** Bytes free on the storage that holds the download directory. */
    public static long getAvailableSize(Context context) {
        return StorageUtil.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static boolean isSdCardExist(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;

/** The download directory (DownloadConfig's). */
public class DownloadPathUtil {

    public static String getDownloadDir(Context context) {
        return DownloadConfig.getDownloadPath(context);
    }
}

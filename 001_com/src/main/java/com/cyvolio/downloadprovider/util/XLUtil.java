package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;

import java.io.File;

/** The app's version code, and whether a package of the given name was downloaded already. */
public class XLUtil {

    public static int getVersionCode() {
        return AndroidConfig.getVersionCode();
    }

    /** Whether the named file is in the download directory. */
    public static boolean isDownloadedApk(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return new File(DownloadConfig.getDownloadPath(BrothersApplication.getInstance()), fileName).exists();
    }
}

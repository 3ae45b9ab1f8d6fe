package com.cyvolio.downloadprovider.util;

import android.os.Environment;
import android.os.StatFs;

import com.cyvolio.downloadprovider.androidutil.SDCardUtil;

import java.io.File;

/** The storage roots and how much room they have. */
public class StorageUtil {

    /** The primary storage's root, ending with a separator. */
    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** Where the file browsers start: the primary storage's root. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's cache folder (for pictures taken to be read). */
    public static String getCacheDir() {
        return com.cyvolio.downloadprovider.app.BrothersApplication.sApplication.getCacheDir().getAbsolutePath();
    }

    public static String getPrimarySdcardPath() {
        return SDCardUtil.getPrimarySDCard();
    }

    /** The second storage, where the user may save downloads; null when there is none. */
    public static String getSavedSdcardPath() {
        return SDCardUtil.getSlaveSDCard();
    }

    public static String getSecondarySdcardPath() {
        return getSavedSdcardPath();
    }

    public static long getTotalSize(String path) {
        if (path == null) {
            return 0L;
        }
        try {
            StatFs fs = new StatFs(path);
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static long getAvailableSize(String path) {
        if (path == null) {
            return 0L;
        }
        try {
            StatFs fs = new StatFs(path);
            return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The room left on the primary storage. */
    public static long getAvailableSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}

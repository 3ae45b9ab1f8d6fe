package com.cyvolio.downloadprovider.androidutil;

import android.os.Environment;

import java.io.File;

/** The storage roots: the primary (built-in) card and a removable second one, if mounted. */
public class SDCardUtil {

    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The primary storage's root path, or null when it is not mounted. */
    public static String getPrimarySDCard() {
        if (!isSDCardExist()) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A second mounted storage's root path, or null when there is none. */
    public static String getSlaveSDCard() {
        String primary = getPrimarySDCard();
        String env = System.getenv("SECONDARY_STORAGE");
        if (env == null) {
            return null;
        }
        for (String path : env.split(":")) {
            File f = new File(path);
            if (f.isDirectory() && f.canRead() && !path.equals(primary)) {
                return path;
            }
        }
        return null;
    }
}

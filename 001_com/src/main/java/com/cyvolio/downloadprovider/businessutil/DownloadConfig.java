package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where downloads and the app's caches go, and how much room the download storage has.
 */
public class DownloadConfig {

    private static final String DOWNLOAD_DIR_NAME = "LXDOWNLOAD";
    private static final String KEY_CREATE_PAGE = "download_create_page_enabled";

    public static String getDownloadDirName() {
        return DOWNLOAD_DIR_NAME;
    }

    /** The download directory on the primary storage. */
    public static String getDownloadPath(Context context) {
        File root = Environment.getExternalStorageDirectory();
        return new File(root, DOWNLOAD_DIR_NAME).getAbsolutePath() + File.separator;
    }

    /** Whether a new task goes through the task-creation screen first. */
    public static boolean isEnabled() {
        return SettingStateController.getInstance().getBoolean(KEY_CREATE_PAGE, true);
    }

    private static File storageRoot(Context context) {
        File root = Environment.getExternalStorageDirectory();
        return root != null && root.exists() ? root : (context == null ? null : context.getFilesDir());
    }

    public static boolean isStoragePathExist(Context context) {
        File root = storageRoot(context);
        return root != null && root.exists();
    }

    public static long getStorageTotalSize(Context context) {
        File root = storageRoot(context);
        if (root == null) {
            return 0L;
        }
        try {
            StatFs fs = new StatFs(root.getAbsolutePath());
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long getStorageAvailableSize(Context context) {
        File root = storageRoot(context);
        if (root == null) {
            return 0L;
        }
        try {
            StatFs fs = new StatFs(root.getAbsolutePath());
            return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    private static String cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The directory of the cached app icons of downloaded packages. */
    public static String getIconCachePath(Context context) {
        return cacheDir(context, "icon");
    }

    /** The directory of the cached push messages. */
    public static String getPushMsgCachePath(Context context) {
        return cacheDir(context, "pushmsg");
    }
}

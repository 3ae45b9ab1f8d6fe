package com.cyvolio.downloadprovider.businessutil;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.StorageUtil;

/** The download settings: which storage the download folder is on. */
public class DownloadSettings {
    public static final int STORAGE_PRIMARY = 1;
    public static final int STORAGE_SECONDARY = 2;

    private static final DownloadSettings sInstance = new DownloadSettings();

    public static DownloadSettings getInstance() {
        return sInstance;
    }

    /** STORAGE_SECONDARY when the download folder lies on the second storage, else STORAGE_PRIMARY. */
    public int getStorageLocation() {
        String secondary = StorageUtil.getSecondarySdcardPath();
        String dir = DownloadPathUtil.getDownloadDir(BrothersApplication.getInstance());
        if (!TextUtils.isEmpty(secondary) && dir != null && dir.startsWith(secondary)) {
            return STORAGE_SECONDARY;
        }
        return STORAGE_PRIMARY;
    }
}

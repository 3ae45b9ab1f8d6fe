package com.cyvolio.downloadprovider.storage;

import com.cyvolio.downloadprovider.androidutil.SDCardUtil;
import com.cyvolio.downloadprovider.util.StorageUtil;

/** The app's storage paths. */
public class StoragePaths {

    /** The primary storage's root, ending with a separator. */
    public static String getRootPath() {
        return StorageUtil.getStorageDir();
    }

    /** Whether the storage card is there and can be read and written. */
    public static boolean isStorageAvailable() {
        return SDCardUtil.isSDCardExist();
    }
}

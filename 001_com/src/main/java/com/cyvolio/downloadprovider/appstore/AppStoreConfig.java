package com.cyvolio.downloadprovider.appstore;

import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;

/** Where the app store's pictures are kept: cachePath, a folder of the app's cache (with a trailing separator). */
public class AppStoreConfig {
    public static String cachePath = StorageUtil.getCacheDir() + File.separator;
}

package com.cyvolio.downloadprovider.appstore;

import java.io.File;

/** The app store's big logo once downloaded (AppStoreConfig.cachePath + "appstore.logo.big"). */
public class AppLogoCache {
    public static final String BIG_LOGO = "appstore.logo.big";

    /** The kept logo's path, or null before it was downloaded. */
    public static String getBigLogoPath() {
        File file = new File(AppStoreConfig.cachePath, BIG_LOGO);
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}

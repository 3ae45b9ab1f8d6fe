package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.io.File;

/** Where the downloaded images are cached. */
public class ImageCacheUtil {

    public static String getCachePath() {
        File dir = new File(BrothersApplication.getInstance().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

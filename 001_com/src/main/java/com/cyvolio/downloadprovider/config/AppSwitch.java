package com.cyvolio.downloadprovider.config;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;

import java.io.File;

/** Where downloads and the fetched torrent files go. */
public class AppSwitch {

    public static String getDownloadPath() {
        return DownloadConfig.getDownloadPath(BrothersApplication.getInstance());
    }

    public static String getTorrentCacheDir() {
        File dir = new File(BrothersApplication.getInstance().getCacheDir(), "torrent");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

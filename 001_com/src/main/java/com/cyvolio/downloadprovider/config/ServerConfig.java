package com.cyvolio.downloadprovider.config;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

/**
 * The addresses the server's configuration gives the app, kept as settings like ConfigManager's
 * switches (written when the configuration is fetched; the default until then).
 */
public class ServerConfig {

    /** Where a shared video's page is. */
    public static class ShareConfig {
        /** The page's address, ready for the video's query to be appended ("...?"). */
        public String getBaseUrl() {
            return SettingStateController.getInstance().getString("config_share_video_url", "http://share.example/video.html?");
        }
    }

    private static ServerConfig sInstance;
    public final ShareConfig shareConfig = new ShareConfig();

    public static synchronized ServerConfig getInstance() {
        if (sInstance == null) {
            sInstance = new ServerConfig();
        }
        return sInstance;
    }
}

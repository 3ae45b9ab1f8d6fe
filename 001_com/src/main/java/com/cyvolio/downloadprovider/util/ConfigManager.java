package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

/** The configuration the server hands out; here its ad switches, kept as settings (off until set). */
public class ConfigManager {

    /** Whether the task list shows the native ad and the banner. */
    public static class AdConfig {
        public boolean nativeAdBlocked = false;

        public boolean isNativeEnabled() {
            return SettingStateController.getInstance().getBoolean("config_ad_native", false);
        }

        public boolean isBannerEnabled() {
            return SettingStateController.getInstance().getBoolean("config_ad_banner", false);
        }
    }

    private static ConfigManager sInstance;
    private final AdConfig adConfig = new AdConfig();

    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}

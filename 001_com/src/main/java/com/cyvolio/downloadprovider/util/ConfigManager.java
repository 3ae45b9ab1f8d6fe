package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

/**
 * The configuration the server hands out, kept as settings: the ad switches (off until set) and
 * the feed player switch (on until set).
 */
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

    /** Whether the feeds play their videos in place. */
    public static class PlayerConfig {
        public boolean isPlayerEnabled() {
            return SettingStateController.getInstance().getBoolean("config_player_enabled", true);
        }
    }

    private static ConfigManager sInstance;
    private final AdConfig adConfig = new AdConfig();
    private final PlayerConfig playerConfig = new PlayerConfig();

    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }
}

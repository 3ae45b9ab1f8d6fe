package com.cyvolio.downloadprovider.util;

/**
 * The app's switches that a server may set. No config server is set up for this build, so each
 * keeps its default: the ads of the download list are off.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** The ad switches. */
    public static class AdConfig {
        public boolean nativeAdBlocked;
        private boolean nativeEnabled;
        private boolean bannerEnabled;

        public boolean isNativeEnabled() {
            return nativeEnabled;
        }

        public boolean isBannerEnabled() {
            return bannerEnabled;
        }
    }

    private final AdConfig adConfig = new AdConfig();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}

package com.cyvolio.downloadprovider.config;

/**
 * The app's configuration as the feed's players read it: one area's switches each, kept like
 * AppComponents' (a setting of SettingStateController, written when the configuration is fetched,
 * off until set).
 */
public class AppConfigManager {

    public static class FeedConfig extends AppComponents.Switches {
        FeedConfig() {
            super("config_feed_");
        }

        /** Whether a feed video plays in the view sized to the video (its poster scaled alike). */
        public boolean isZoomPlayerEnabled() {
            return get("zoom_player");
        }
    }

    private static AppConfigManager sInstance;

    private final FeedConfig feedConfig = new FeedConfig();

    public static synchronized AppConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfigManager();
        }
        return sInstance;
    }

    public FeedConfig getFeedConfig() {
        return feedConfig;
    }
}

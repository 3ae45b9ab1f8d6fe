package com.cyvolio.video.common.util;

/**
 * The video pages' settings: the version of the video plug-in they open pages of, the app's
 * version, and debug (open the pages from this app's own classes rather than through the plug-in).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String pluginVersion = "1.0";
    public String appVersion = "1.0";
    public boolean debug;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the settings again from the system properties "video.debug" and "video.pluginVersion". */
    public void reload() {
        debug = Boolean.getBoolean("video.debug");
        pluginVersion = System.getProperty("video.pluginVersion", pluginVersion);
    }
}

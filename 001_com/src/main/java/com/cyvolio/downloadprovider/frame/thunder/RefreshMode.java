package com.cyvolio.downloadprovider.frame.thunder;

/**
 * The direction of a home-tab refresh: TOP (pull down, newer items) or BOTTOM (pull up, older
 * items). The other version's home data (PluginData's callers) names it PluginData.RefreshMode.
 */
public enum RefreshMode {
    TOP, BOTTOM;

    public boolean isMode(RefreshMode mode) {
        return this == mode;
    }

    public boolean equal(RefreshMode mode) {
        return this == mode;
    }
}

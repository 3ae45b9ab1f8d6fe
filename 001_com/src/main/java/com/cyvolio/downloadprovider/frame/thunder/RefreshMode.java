package com.cyvolio.downloadprovider.frame.thunder;

/**
 * The direction of a home-tab refresh: TOP (pull down, newer items) or BOTTOM (pull up, older
 * items).
 */
public enum RefreshMode {
    TOP, BOTTOM;

    public boolean isMode(RefreshMode mode) {
        return this == mode;
    }
}

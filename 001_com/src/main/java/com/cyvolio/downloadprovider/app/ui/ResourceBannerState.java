package com.cyvolio.downloadprovider.app.ui;

/** The home banner the user opened the resource box from: its type and 0-based index. */
public class ResourceBannerState {
    public static int bannerType = Integer.MAX_VALUE;
    public static int bannerIndex = 0;

    public static void reset() {
        bannerType = Integer.MAX_VALUE;
        bannerIndex = 0;
    }
}

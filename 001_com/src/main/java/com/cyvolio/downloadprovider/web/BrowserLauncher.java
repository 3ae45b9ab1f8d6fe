package com.cyvolio.downloadprovider.web;

import android.content.Context;

/** Opens a page in the app's browser (BrowserUtil's), saying where the request came from. */
public final class BrowserLauncher {
    private static final BrowserLauncher INSTANCE = new BrowserLauncher();

    private BrowserLauncher() {
    }

    public static BrowserLauncher getInstance() {
        return INSTANCE;
    }

    /** fromSearch as the callers pass it; every page opens the same way. */
    public static void startBrowser(Context context, String url, boolean fromSearch, BrowserFrom from) {
        BrowserUtil.openUrlFrom(context, url, from);
    }
}

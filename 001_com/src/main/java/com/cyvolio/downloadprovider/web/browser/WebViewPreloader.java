package com.cyvolio.downloadprovider.web.browser;

import android.webkit.WebView;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Starts the web engine ahead of time (one web view, made once), so that the first site opened
 * from a list shows without the engine's start-up wait.
 */
public class WebViewPreloader {
    private static WebView sPreloaded;

    /** On the main thread. */
    public static void preload() {
        if (sPreloaded == null && BrothersApplication.getInstance() != null) {
            sPreloaded = new WebView(BrothersApplication.getInstance());
        }
    }
}

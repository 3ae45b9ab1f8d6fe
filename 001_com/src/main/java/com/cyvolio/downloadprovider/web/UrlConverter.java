package com.cyvolio.downloadprovider.web;

import android.text.TextUtils;

/** Turns what was typed into the address bar into an address to load. */
public class UrlConverter {
    private static UrlConverter sInstance;

    public static synchronized UrlConverter getInstance() {
        if (sInstance == null) {
            sInstance = new UrlConverter();
        }
        return sInstance;
    }

    /** Adds "http://" to an address without a scheme; trims it. */
    public static String convert(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String url = input.trim();
        if (!url.contains("://") && !url.startsWith("about:") && !url.startsWith("magnet:")
                && !url.startsWith("javascript:")) {
            url = "http://" + url;
        }
        return url;
    }

    /** The code a new task records for where the browser was opened from. */
    public static int getStartFromCode(BrowserUtil.StartFromType from) {
        return from == null ? 0 : from.ordinal();
    }
}

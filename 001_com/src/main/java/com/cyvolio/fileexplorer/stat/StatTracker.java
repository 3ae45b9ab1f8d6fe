package com.cyvolio.fileexplorer.stat;

import com.cyvolio.fileexplorer.util.ActivityTracker;

/** The explorer's usage events (to the log, through ActivityTracker). */
public class StatTracker {
    public static boolean trackingEnabled = true;

    public static void trackEvent(String event) {
        if (trackingEnabled) {
            ActivityTracker.track("fm_event " + event);
        }
    }

    public static void trackMobile() {
        trackEvent("mobile");
    }

    public static void trackCleaner() {
        trackEvent("cleaner");
    }

    public static void trackSearch(String keyword) {
        trackEvent("search " + keyword);
    }

    public static void report(String page, String filter, long from) {
        trackEvent("delete " + page + " " + filter + " " + from);
    }

    public static void reportPageViews(String from, int count) {
        trackEvent("pageviews " + from + " " + count);
    }

    public static void release() {
    }
}

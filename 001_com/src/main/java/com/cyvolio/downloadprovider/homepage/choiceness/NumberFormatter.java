package com.cyvolio.downloadprovider.homepage.choiceness;

import java.util.Locale;

/** Counts and durations as the cards and the publisher pages show them (counts in 万 from 10000). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** A count of fans, visitors or likes. */
    public static String format(long count) {
        return com.cyvolio.downloadprovider.format.NumberFormatter.format(count, "万");
    }

    /** A count of plays or comments. */
    public static String formatCount(long count) {
        return format(count);
    }

    /** A video's length in seconds: "m:ss", or "h:mm:ss" from an hour. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = s / 60 % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s % 60)
                : String.format(Locale.US, "%d:%02d", m, s % 60);
    }
}

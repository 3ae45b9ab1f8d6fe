package com.cyvolio.common.util;

import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;

/** Lengths of time as the pages show them. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** A length in ms as "m:ss", from an hour "h:mm:ss" (NumberFormatter's). */
    public static String formatMillis(long millis) {
        return NumberFormatter.formatDuration(millis / 1000);
    }
}

package com.cyvolio.common.util;

import java.util.Locale;

/** Lengths of time as the pages show them. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** A length in ms as "m:ss", from an hour "h:mm:ss". */
    public static String formatMillis(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}

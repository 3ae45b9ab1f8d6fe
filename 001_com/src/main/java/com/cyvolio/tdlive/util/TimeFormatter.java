package com.cyvolio.tdlive.util;

/** A duration in milliseconds written in a "HH:mm:ss" style pattern. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTime(String pattern, long millis, String def) {
        if (millis < 0) {
            return def;
        }
        long s = millis / 1000;
        String out = pattern;
        out = out.replace("HH", two(s / 3600)).replace("mm", two(s / 60 % 60)).replace("ss", two(s % 60));
        return out;
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}

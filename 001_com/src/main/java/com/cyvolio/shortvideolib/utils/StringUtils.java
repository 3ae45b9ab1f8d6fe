package com.cyvolio.shortvideolib.utils;

/**
 * String helpers of the short-video screens.
 */
public class StringUtils {

    public static String trimNull(String s) {
        return s == null ? "" : s.trim();
    }

    /** Line breaks and tabs of a typed title become spaces. */
    public static String replaceBackSpace(String s) {
        return s == null ? "" : s.replaceAll("[\\r\\n\\t]", " ");
    }

    /** A length in seconds as m:ss, e.g. 75 gives "1:15". */
    public static String convertShortVideoLength(int seconds) {
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}

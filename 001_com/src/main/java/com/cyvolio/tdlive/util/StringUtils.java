package com.cyvolio.tdlive.util;

/**
 * Text measures of the live screens: a "weighted" length counts a CJK (non-ASCII) character as
 * wide and an ASCII one as narrow, so names and messages are cut to what fits.
 */
public class StringUtils {

    private static float weight(char c, float wide, float narrow) {
        return c < 128 ? narrow : wide;
    }

    /** The width, rounded up. */
    public static int getWidth(String s, float wide, float narrow) {
        return (int) Math.ceil(width(s, wide, narrow));
    }

    private static float width(String s, float wide, float narrow) {
        float w = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            w += weight(s.charAt(i), wide, narrow);
        }
        return w;
    }

    public static int getWeightedLength(String s, int wide, int narrow) {
        return (int) width(s, wide, narrow);
    }

    /** The longest start of s whose width stays within max, with the tail added when cut. */
    public static String truncateToWidth(String s, float max, float wide, float narrow, String tail) {
        if (s == null) {
            return "";
        }
        float w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += weight(s.charAt(i), wide, narrow);
            if (w > max) {
                return s.substring(0, i) + (tail == null ? "" : tail);
            }
        }
        return s;
    }

    public static String truncateToLength(String s, int max, int wide, int narrow, String tail) {
        return truncateToWidth(s, max, wide, narrow, tail);
    }

    /** At most max characters, with "..." when cut. */
    public static String truncate(String s, int max) {
        if (s == null) {
            return "";
        }
        return s.length() <= max ? s : s.substring(0, max) + "...";
    }

    /** At most max weighted units (a CJK character 2, others 1), with "..." when cut. */
    public static String ellipsize(String s, int max) {
        return ellipsize(s, max, 2, 1, "...");
    }

    public static String ellipsize(String s, int max, int wide, int narrow, String tail) {
        return truncateToWidth(s, max, wide, narrow, tail);
    }
}

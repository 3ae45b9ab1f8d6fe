package com.cyvolio.darkroom.util.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the first download link in a scanned or pasted text.
 */
public final class UrlExtractor {
    private static final Pattern LINK = Pattern.compile(
            "(?i)(?:https?|ftp|thunder|ed2k|magnet)(?::\\?|://)[^\\s\"'<>\\u3000-\\u303f\\uff00-\\uffef]+");

    private UrlExtractor() {
    }

    /**
     * The first http, https, ftp, thunder, ed2k or magnet link in text, or null when it holds none.
     */
    public static String extract(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = LINK.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}

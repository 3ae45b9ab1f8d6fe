package com.cyvolio.downloadprovider.member.payment.util;

/** Numbers read from the payment configs, with a fallback for what is missing or not a number. */
public final class ParseUtils {
    private ParseUtils() {
    }

    public static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}

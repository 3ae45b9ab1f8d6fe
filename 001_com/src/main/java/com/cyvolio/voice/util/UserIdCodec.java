package com.cyvolio.voice.util;

/**
 * The voice service names a user by an account string ("xl" and the user's number); these turn
 * one into the other. A string that is neither gives the default.
 */
public final class UserIdCodec {
    public static final String PREFIX = "xl";

    private UserIdCodec() {
    }

    public static String encode(String userId) {
        if (userId == null || userId.length() == 0 || userId.startsWith(PREFIX)) {
            return userId;
        }
        return PREFIX + userId;
    }

    private static String digits(String uuid) {
        if (uuid == null) {
            return "";
        }
        return uuid.startsWith(PREFIX) ? uuid.substring(PREFIX.length()) : uuid;
    }

    public static long toLong(String uuid, long def) {
        try {
            return Long.parseLong(digits(uuid).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int toInt(String uuid, int def) {
        long v = toLong(uuid, Long.MIN_VALUE);
        return v == Long.MIN_VALUE || v > Integer.MAX_VALUE || v < Integer.MIN_VALUE ? def : (int) v;
    }
}

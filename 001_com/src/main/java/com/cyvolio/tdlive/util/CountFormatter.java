package com.cyvolio.tdlive.util;

/** Counts as the live screens show them: up to 9999 as they are, then in 万 with one decimal. */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenth = count / 1000;
        long wan = tenth / 10;
        long rest = tenth % 10;
        return wan + (rest > 0 ? "." + rest : "") + "万";
    }
}

package com.cyvolio.downloadprovider.format;

import java.util.Locale;

/** A count as the pages show it: up to 9999 as it is, from 10000 in tens of thousands with one decimal and the unit ("1.2万"). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(long count, String unit) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        String value = String.format(Locale.US, "%.1f", count / 10000.0);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + unit;
    }
}

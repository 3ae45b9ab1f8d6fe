package com.cyvolio.downloadprovider.format;

import java.math.BigDecimal;

/** Counts as short text: below 10000 as they are, above in units of ten thousand ("1.2万"). */
public class CountFormatter {

    public static String format(long count, String tenThousandUnit) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        BigDecimal v = new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN)
                .stripTrailingZeros();
        return v.toPlainString() + tenThousandUnit;
    }

    public static String formatCount(long count, String tenThousandUnit) {
        return format(count, tenThousandUnit);
    }
}

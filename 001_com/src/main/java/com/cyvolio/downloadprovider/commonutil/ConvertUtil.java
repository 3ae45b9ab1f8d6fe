package com.cyvolio.downloadprovider.commonutil;

import java.math.BigDecimal;

/** Byte counts as text: "512B", "1.5KB", "2.30MB", ... */
public class ConvertUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The size in the largest unit below 1024, with up to two decimals ("1.5MB", "0B"). */
    public static String byteConvert(long bytes) {
        if (bytes <= 0) {
            return "0B";
        }
        double v = bytes;
        int unit = 0;
        while (v >= 1024 && unit < UNITS.length - 1) {
            v /= 1024;
            unit++;
        }
        BigDecimal d = new BigDecimal(v).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return d.toPlainString() + UNITS[unit];
    }

    /** The size with exactly `scale` decimals ("1.50MB" for scale 2). */
    public static String convertFileSize(long bytes, int scale) {
        if (bytes < 0) {
            bytes = 0;
        }
        double v = bytes;
        int unit = 0;
        while (v >= 1024 && unit < UNITS.length - 1) {
            v /= 1024;
            unit++;
        }
        BigDecimal d = new BigDecimal(v).setScale(unit == 0 ? 0 : Math.max(scale, 0), BigDecimal.ROUND_HALF_UP);
        return d.toPlainString() + UNITS[unit];
    }
}

package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.util.LogUtil;

/** A speed as the float window shows it ("1.5 MB/s"). */
public final class SpeedFormatter {
    private SpeedFormatter() {
    }

    /** {value, unit}, one decimal. */
    public static String[] formatSpeedParts(long bytesPerSecond) {
        return LogUtil.formatSpeed(bytesPerSecond, 1);
    }

    public static String formatSpeed(long bytesPerSecond) {
        String[] parts = formatSpeedParts(bytesPerSecond);
        return parts[0] + parts[1];
    }
}

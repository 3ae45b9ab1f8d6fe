package com.cyvolio.downloadprovider.download.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** A task's speed, time left and source as the home feed's download cards show them. */
public final class DownloadInfoFormatter {
    private DownloadInfoFormatter() {
    }

    /** "1.5MB/s" (SpeedFormatter's). */
    public static String formatSpeed(long bytesPerSecond) {
        return SpeedFormatter.formatSpeed(bytesPerSecond);
    }

    /** Seconds left as "剩余 h:mm:ss" (or "剩余 m:ss" under an hour). */
    public static String formatRemainTime(Context context, long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String time = h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
        return "剩余 " + time;
    }

    /** The site a link comes from (its host), or the link itself when it names none. */
    public static String formatSource(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? url : host;
    }
}

package com.cyvolio.downloadprovider.platform.stat;

import android.text.TextUtils;

/**
 * The error-report queue: each report goes to the address it names (the crash collector), with the
 * channel a recovered start came from when there is one.
 */
public final class StatErrorUtil {
    private static final StatErrorUtil INSTANCE = new StatErrorUtil();

    private StatErrorUtil() {
    }

    public static StatErrorUtil getInstance() {
        return INSTANCE;
    }

    public void addStat(String baseUrl, String query, String recoverChannel) {
        String url = baseUrl + query;
        if (!TextUtils.isEmpty(recoverChannel)) {
            url += "&recoverchannel=" + recoverChannel;
        }
        StatUtil.send(url);
    }
}

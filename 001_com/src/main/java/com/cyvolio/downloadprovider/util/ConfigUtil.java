package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

/**
 * The app's switches that a server config would set. No config server is part of this app, so
 * each switch keeps its default: the web (H5) payment page is off and the app's own payment
 * screen is used.
 */
public final class ConfigUtil {
    /** The payment switches. */
    public static final class PayConfig {
        private boolean h5Enabled;

        /** Whether payments go to the web page at url instead of the app's payment screen. */
        public boolean isH5Enabled(String url) {
            return h5Enabled && !TextUtils.isEmpty(url);
        }
    }

    private static final ConfigUtil INSTANCE = new ConfigUtil();
    private final PayConfig payConfig = new PayConfig();

    private ConfigUtil() {
    }

    public static ConfigUtil getInstance() {
        return INSTANCE;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }
}

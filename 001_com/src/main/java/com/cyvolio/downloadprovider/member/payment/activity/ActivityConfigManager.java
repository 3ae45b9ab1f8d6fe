package com.cyvolio.downloadprovider.member.payment.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The offer configurations by key (e.g. the stay offer, the payment page countdown). No offer
 * server is part of this app, so none is configured until one is put here, and the pages show no
 * offer.
 */
public final class ActivityConfigManager {
    private static final ActivityConfigManager INSTANCE = new ActivityConfigManager();
    private final Map<String, ActivityConfig> configs = new HashMap<>();

    private ActivityConfigManager() {
    }

    public static ActivityConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putConfig(String key, ActivityConfig config) {
        configs.put(key, config);
    }

    public synchronized ActivityConfig getConfig(String key) {
        return configs.get(key);
    }

    public ActivityConfig getActivityConfig(String key) {
        return getConfig(key);
    }
}

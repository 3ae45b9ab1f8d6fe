// Stand-in for the GDT ad SDK's settings (an ad service is not rebuilt): the SDK's server sends
// none here, so a setting holds what the developer's code set (setDEVCodeSetting), for all
// placements or for one, and otherwise the caller's default.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class SM {
    private final Map<String, Object> settings = new HashMap<String, Object>();
    private final Map<String, Map<String, Object>> placementSettings = new HashMap<String, Map<String, Object>>();

    public synchronized void setDEVCodeSetting(String key, Object value) {
        settings.put(key, value);
    }

    public synchronized void setDEVCodeSetting(String key, Object value, String posId) {
        Map<String, Object> placement = placementSettings.get(posId);
        if (placement == null) {
            placement = new HashMap<String, Object>();
            placementSettings.put(posId, placement);
        }
        placement.put(key, value);
    }

    public synchronized int getInteger(String key, int defaultValue) {
        Object value = settings.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized int getIntegerForPlacement(String key, String posId, int defaultValue) {
        Map<String, Object> placement = placementSettings.get(posId);
        Object value = placement == null ? null : placement.get(key);
        return value instanceof Integer ? (Integer) value : getInteger(key, defaultValue);
    }

    public synchronized String getString(String key) {
        Object value = settings.get(key);
        return value instanceof String ? (String) value : null;
    }
}

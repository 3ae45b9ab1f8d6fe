package com.cyvolio.downloadprovider.businessutil;

/**
 * The plug-in switches of the plug-in centre and the download settings it shows (the speed
 * limit), stored with the other settings of SettingStateController.
 */
public class PluginConfig {

    public static final String KEY_ENABLED = "plugin_enabled";
    public static final String KEY_LIMIT_ENABLED = "plugin_speed_limit_enabled";
    public static final String KEY_LIMIT_VALUE = "plugin_speed_limit_value";

    private static PluginConfig sInstance;

    public static synchronized PluginConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PluginConfig();
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean def) {
        return SettingStateController.getInstance().getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        SettingStateController.getInstance().setBoolean(key, value);
    }

    /** Whether the acceleration plug-in is on (applies to every running task). */
    public boolean isEnabled() {
        return getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        setBoolean(KEY_ENABLED, enabled);
    }

    public boolean isLimitEnabled() {
        return getBoolean(KEY_LIMIT_ENABLED, false);
    }

    /** The speed limit in KB/s, 0 when none. */
    public int getLimitValue() {
        return SettingStateController.getInstance().getInt(KEY_LIMIT_VALUE, 0);
    }

    public void setLimit(boolean enabled, int value) {
        setBoolean(KEY_LIMIT_ENABLED, enabled);
        SettingStateController.getInstance().setInt(KEY_LIMIT_VALUE, value);
    }
}

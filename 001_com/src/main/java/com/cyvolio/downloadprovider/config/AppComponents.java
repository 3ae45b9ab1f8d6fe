package com.cyvolio.downloadprovider.config;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;

/**
 * The app's feature switches, by area (member, settings, download, home page). Each switch is a
 * setting of SettingStateController (written when the configuration is fetched) and is off until
 * set.
 */
public class AppComponents {

    /** One area's switches. */
    public static class Switches {
        private final String prefix;

        Switches(String prefix) {
            this.prefix = prefix;
        }

        protected boolean get(String name) {
            return SettingStateController.getInstance().getBoolean(prefix + name, false);
        }

        public void set(String name, boolean on) {
            SettingStateController.getInstance().setBoolean(prefix + name, on);
        }
    }

    public static class MemberConfig extends Switches {
        MemberConfig() {
            super("config_member_");
        }

        public boolean isNewUserStayEnabled() {
            return get("new_user_stay");
        }
    }

    public static class SettingsConfig extends Switches {
        SettingsConfig() {
            super("config_settings_");
        }

        /** Whether the low-speed explanation banner may show. */
        public boolean isEnabled() {
            return get("enabled");
        }
    }

    public static class DownloadConfig extends Switches {
        DownloadConfig() {
            super("config_download_");
        }

        public boolean isShowAccelSpeed() {
            return get("show_accel_speed");
        }
    }

    public static class HomeConfig extends Switches {
        HomeConfig() {
            super("config_home_");
        }

        public boolean isRenewalNewStyle() {
            return get("renewal_new_style");
        }
    }

    private static AppComponents sInstance;

    public final MemberConfig memberConfig = new MemberConfig();
    public final SettingsConfig settings = new SettingsConfig();
    public final DownloadConfig downloadConfig = new DownloadConfig();
    public final HomeConfig homeConfig = new HomeConfig();

    public static synchronized AppComponents getInstance() {
        if (sInstance == null) {
            sInstance = new AppComponents();
        }
        return sInstance;
    }
}

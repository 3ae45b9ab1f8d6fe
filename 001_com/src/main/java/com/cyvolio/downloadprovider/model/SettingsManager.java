package com.cyvolio.downloadprovider.model;

import android.content.Context;

/** The app's switches kept in its settings: whether the phone may connect to a PC (off at first). */
public class SettingsManager {
    private static final String PREFS = "settings";
    private static final String KEY_PC_CONNECT = "pc_connect_enabled";
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isPcConnectEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PC_CONNECT, false);
    }

    public void setPcConnectEnabled(boolean enabled, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PC_CONNECT, enabled).commit();
    }
}

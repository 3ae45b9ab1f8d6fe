package com.cyvolio.tdlive.sdk;

/** Knows the plug-in the user is in now (the last one made current). */
public class PluginManager {

    private static PluginManager instance;
    private BasePlugin current;

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public BasePlugin getCurrentPlugin() {
        return current;
    }

    public void setCurrentPlugin(BasePlugin plugin) {
        current = plugin;
    }
}

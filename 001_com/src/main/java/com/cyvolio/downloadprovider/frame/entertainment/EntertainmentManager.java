package com.cyvolio.downloadprovider.frame.entertainment;

/**
 * The entertainment screens' shared state: the channel lists tell it when a list has loaded.
 */
public class EntertainmentManager {
    private static EntertainmentManager instance;

    /** When a channel list last loaded (System.currentTimeMillis()), 0 before any. */
    private long lastChannelLoadTime;

    public static synchronized EntertainmentManager getInstance() {
        if (instance == null) {
            instance = new EntertainmentManager();
        }
        return instance;
    }

    public void notifyChannelLoaded() {
        lastChannelLoadTime = System.currentTimeMillis();
    }
}

package com.cyvolio.downloadprovider.download.create;

import android.os.Bundle;

/** What a new task is made of, kept in a Bundle so that it travels with an intent. */
public class TaskParams {
    private static final String KEY_URL = "url";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_FROM_MAGNET_COMPLETE = "from_magnet_complete";

    private final Bundle bundle;

    public TaskParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return bundle.getString(KEY_URL);
    }

    public void setUrl(String url) {
        bundle.putString(KEY_URL, url);
    }

    public String getOrigin() {
        return bundle.getString(KEY_ORIGIN);
    }

    public void setOrigin(String origin) {
        bundle.putString(KEY_ORIGIN, origin);
    }

    public void setFromMagnetComplete(boolean fromMagnetComplete) {
        bundle.putBoolean(KEY_FROM_MAGNET_COMPLETE, fromMagnetComplete);
    }
}

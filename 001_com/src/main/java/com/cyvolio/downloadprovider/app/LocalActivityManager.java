package com.cyvolio.downloadprovider.app;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;

/** The activity manager of a screen hosted in the older home's tabs; its pages' channel is the app's. */
public class LocalActivityManager extends android.app.LocalActivityManager {
    private final Activity parent;

    public LocalActivityManager(Activity parent, boolean singleMode) {
        super(parent, singleMode);
        this.parent = parent;
    }

    /** The channel the hosted web pages are told (JsInterface). */
    public String getWorkerThread() {
        return parent.getString(R.string.pid);
    }
}

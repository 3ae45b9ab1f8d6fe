package com.cyvolio.downloadprovider.app;

import android.app.Activity;

/** The scanning screen in front: set when it resumes, cleared when it pauses. */
public class ActivityTracker {
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}

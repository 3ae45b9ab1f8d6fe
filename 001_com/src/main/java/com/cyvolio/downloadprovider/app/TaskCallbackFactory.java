package com.cyvolio.downloadprovider.app;

import android.app.Activity;

/** Makes what a new task reports its result to: the screen that asked for it. */
public class TaskCallbackFactory {

    public Object create(Activity activity) {
        return activity;
    }
}

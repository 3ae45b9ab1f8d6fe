package com.cyvolio.downloadprovider.platform.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the main screen the platform works for (MainFragmentActivity registers itself). */
public class PlatformRegistry {
    private static WeakReference<Activity> mainActivity;

    public static void register(Activity activity) {
        mainActivity = new WeakReference<Activity>(activity);
    }
}

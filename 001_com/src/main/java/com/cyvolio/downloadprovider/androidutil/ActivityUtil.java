package com.cyvolio.downloadprovider.androidutil;

import android.app.Activity;
import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** Which of the app's screens is in front. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** Whether the app's front screen (the last one resumed) is of the given class. */
    public static boolean isActivityForeground(Context context, Class<? extends Activity> activityClass) {
        Activity top = BrothersApplication.getSingletonInstance().getCurrentTopActivity();
        return top != null && activityClass.isInstance(top) && !top.isFinishing();
    }
}

package com.cyvolio.fileexplorer.util;

import android.app.Activity;
import android.util.Log;

/** Notes the explorer screens coming to the front and leaving it, for the usage statistics (kept in the log here). */
public class ActivityTracker {

    public static void trackResume(Activity activity) {
        Log.d("ActivityTracker", "resume " + activity.getClass().getSimpleName());
    }

    public static void trackPause(Activity activity) {
        Log.d("ActivityTracker", "pause " + activity.getClass().getSimpleName());
    }
}

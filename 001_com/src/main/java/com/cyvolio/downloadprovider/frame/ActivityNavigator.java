package com.cyvolio.downloadprovider.frame;

import android.app.Activity;

/** Moves between the app's screens: back to the home page, and the slide of a screen just opened. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** Opens the main screen on its home tab (the screens above it close). */
    public static void backToHome(Activity activity) {
        MainTabActivity.startHome(activity);
    }

    /** Call right after startActivity: the new screen slides in from the right. */
    public static void afterStartActivity(Activity activity) {
        activity.overridePendingTransition(com.cyvolio.downloadprovider.R.anim.slide_in_right,
                com.cyvolio.downloadprovider.R.anim.resource_slide_left_out);
    }
}

package com.cyvolio.downloadprovider.commonview.transition;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;

/** The slide a screen makes when it hands over to the main screen it returns to. */
public final class ActivityTransition {
    private ActivityTransition() {
    }

    public static void apply(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }
}

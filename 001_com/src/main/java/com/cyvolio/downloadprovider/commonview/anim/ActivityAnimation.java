package com.cyvolio.downloadprovider.commonview.anim;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;

/** A closing screen slides out to the right while the one below shows again. */
public final class ActivityAnimation {

    private ActivityAnimation() {
    }

    /** Call from finish(), after super.finish(). */
    public static void applyFinish(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }
}

package com.cyvolio.downloadprovider.commonview.anim;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;

/** Screen-change animations: a screen just started comes up from the bottom. */
public final class AnimationManager {

    private AnimationManager() {
    }

    /** Call right after startActivity. */
    public static void playStartBottomInAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }
}

package com.cyvolio.downloadprovider.commonview.anim;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;

/** The browser's leaving animation: it fades out while the screen below fades in. */
public final class Rotate3DFactory {

    private Rotate3DFactory() {
    }

    /** Call from finish(), after super.finish(). */
    public static void applyExitAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_alpha_show, R.anim.activity_alpha_dismiss);
    }
}

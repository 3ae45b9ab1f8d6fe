package com.cyvolio.downloadprovider.app;

import android.app.Activity;

/**
 * The tabs the older tab pages ran in (MainActivity holds them one at a time):
 * the first tab (0) is the main screen, to which switchTo(0) returns.
 */
public class TabController {
    private final Activity activity;

    TabController(Activity activity) {
        this.activity = activity;
    }

    public void switchTo(int tab) {
        if (tab == 0) {
            MainActivity.returnToMain(activity);
        }
    }
}

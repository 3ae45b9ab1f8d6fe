package com.cyvolio.downloadprovider.app;

import android.app.Activity;

/**
 * The tabs the older tab pages ran in; here each page is an activity of its own (MainActivity):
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

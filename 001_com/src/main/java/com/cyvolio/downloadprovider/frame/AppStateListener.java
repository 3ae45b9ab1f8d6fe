package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.app.AppListener;

/** Closes the main screen when the app releases its screens (it may not be the one in front). */
class AppStateListener implements AppListener {
    private final MainFragmentActivity activity;

    AppStateListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppRelease() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

package com.cyvolio.downloadprovider.app;

import android.view.View;

/** NavigateActivity's browser button opens the browser. */
class NavigateGoBrowserClickListener implements View.OnClickListener {
    private final NavigateActivity activity;

    NavigateGoBrowserClickListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBtBrowser(null);
    }
}

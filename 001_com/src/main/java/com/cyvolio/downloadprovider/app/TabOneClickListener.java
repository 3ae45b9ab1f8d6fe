package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSitesActivity's tab 1: shows its list. */
class TabOneClickListener implements View.OnClickListener {
    private final AddWebSitesActivity activity;

    TabOneClickListener(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(301);
        activity.pageIndexLayout.snapToScreen(0);
    }
}

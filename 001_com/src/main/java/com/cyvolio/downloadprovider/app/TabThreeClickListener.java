package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSitesActivity's tab 3: shows its list. */
class TabThreeClickListener implements View.OnClickListener {
    private final AddWebSitesActivity activity;

    TabThreeClickListener(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(303);
        activity.pageIndexLayout.snapToScreen(2);
    }
}

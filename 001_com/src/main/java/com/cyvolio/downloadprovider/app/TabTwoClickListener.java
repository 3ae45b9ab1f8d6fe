package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSitesActivity's tab 2: shows its list. */
class TabTwoClickListener implements View.OnClickListener {
    private final AddWebSitesActivity activity;

    TabTwoClickListener(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(302);
        activity.pageIndexLayout.snapToScreen(1);
    }
}

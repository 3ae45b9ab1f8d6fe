package com.cyvolio.downloadprovider.app;

import android.view.View;

/** NavigateActivity's add button opens the add-site page. */
class NavigateAddClickListener implements View.OnClickListener {
    private final NavigateActivity activity;

    NavigateAddClickListener(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddWebSite(false);
    }
}

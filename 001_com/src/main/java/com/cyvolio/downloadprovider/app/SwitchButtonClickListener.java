package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The browser's switch button opens the user's sites. */
class SwitchButtonClickListener implements View.OnClickListener {
    private final NewBtBrowserActivity activity;

    SwitchButtonClickListener(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewBtBrowserActivity.openMySite(activity);
    }
}

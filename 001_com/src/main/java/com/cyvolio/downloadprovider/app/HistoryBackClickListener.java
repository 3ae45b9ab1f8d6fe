package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSiteDownloadHistoryActivity's title back: to the main screen. */
class HistoryBackClickListener implements View.OnClickListener {
    private final AddWebSiteDownloadHistoryActivity activity;

    HistoryBackClickListener(AddWebSiteDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToMain();
    }
}

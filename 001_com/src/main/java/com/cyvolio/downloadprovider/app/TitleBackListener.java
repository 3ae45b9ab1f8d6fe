package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSiteHomePageActivity's title back: to the main screen. */
class TitleBackListener implements View.OnClickListener {
    private final AddWebSiteHomePageActivity activity;

    TitleBackListener(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackToMain();
    }
}

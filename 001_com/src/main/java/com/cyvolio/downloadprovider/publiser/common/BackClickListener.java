package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The back arrow leaves the page. */
class BackClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    BackClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

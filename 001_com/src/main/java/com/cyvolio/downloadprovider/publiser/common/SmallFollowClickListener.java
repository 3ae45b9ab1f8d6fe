package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The follow button in the title bar follows or unfollows. */
class SmallFollowClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    SmallFollowClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFollowClick("right_top");
    }
}

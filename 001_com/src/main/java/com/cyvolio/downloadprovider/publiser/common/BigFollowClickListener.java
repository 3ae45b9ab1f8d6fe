package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The follow button under the avatar follows or unfollows. */
class BigFollowClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    BigFollowClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFollowClick("icon_below");
    }
}

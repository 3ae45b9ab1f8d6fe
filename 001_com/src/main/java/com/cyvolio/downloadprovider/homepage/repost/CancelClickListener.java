package com.cyvolio.downloadprovider.homepage.repost;

import android.view.View;

/** Cancel leaves the repost screen. */
class CancelClickListener implements View.OnClickListener {
    private final ShortVideoRepostActivity activity;

    CancelClickListener(ShortVideoRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

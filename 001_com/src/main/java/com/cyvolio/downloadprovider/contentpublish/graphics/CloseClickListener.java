package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;

/** The close mark leaves the compose screen. */
class CloseClickListener implements View.OnClickListener {
    private final PhotoPublishActivity activity;

    CloseClickListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

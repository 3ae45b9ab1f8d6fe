package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;

/** The publish button sends the post; it stays off until the server answers. */
class PublishClickListener implements View.OnClickListener {
    private final PhotoPublishActivity activity;

    PublishClickListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        PhotoPublishActivity.publish(activity);
    }
}

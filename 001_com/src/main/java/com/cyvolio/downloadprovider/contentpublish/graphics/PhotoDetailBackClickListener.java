package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;

/** The back arrow leaves the post. */
class PhotoDetailBackClickListener implements View.OnClickListener {
    private final PhotoDetailActivity activity;

    PhotoDetailBackClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

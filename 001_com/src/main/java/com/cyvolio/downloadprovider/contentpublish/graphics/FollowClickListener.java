package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.View;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;

/** Follow the post's author. */
class FollowClickListener implements View.OnClickListener {
    private final PhotoDetailActivity activity;

    FollowClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        FollowManager.getInstance().follow(Long.parseLong(PhotoDetailActivity.getUserInfo(activity).getUid()), null);
    }
}

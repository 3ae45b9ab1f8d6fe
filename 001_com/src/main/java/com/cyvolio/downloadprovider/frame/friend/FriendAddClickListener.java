package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;

/** The contact list's button: done, back to the friends' resources. */
final class FriendAddClickListener implements View.OnClickListener {
    private final FriendListActivity activity;

    FriendAddClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.cyvolio.downloadprovider.frame.trend;

import android.view.View;

import com.cyvolio.downloadprovider.frame.friend.FriendMainActivity;

/** The friend row's "more" opens the friends' resources. */
class FriendMoreClickListener implements View.OnClickListener {
    private final TrendFragment fragment;

    FriendMoreClickListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            FriendMainActivity.start(fragment.getActivity(), null);
        }
    }
}

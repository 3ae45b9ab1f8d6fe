package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.homepage.follow.FollowListener;

/** A follow or unfollow anywhere redraws the visitors' follow labels. */
class VisitorFollowObserver implements FollowListener {
    private final VisitorsFragment fragment;

    VisitorFollowObserver(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowChanged(long userId, boolean followed) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

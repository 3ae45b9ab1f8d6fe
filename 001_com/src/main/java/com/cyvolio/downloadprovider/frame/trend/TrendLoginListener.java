package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.member.login.LoginListener;

/** A sign-in or sign-out: the feed is loaded again when the page is next shown. */
class TrendLoginListener implements LoginListener {
    private final TrendFragment fragment;

    TrendLoginListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            TrendFragment.reloadOnNextResume(fragment);
        }
    }

    @Override
    public void onLogout() {
        TrendFragment.reloadOnNextResume(fragment);
        fragment.dynGroupListView.clearList();
        fragment.dynGroupListView.refreshAdapter();
    }
}

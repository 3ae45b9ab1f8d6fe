package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.member.login.LoginCallback;

/** After a sign-in attempt the empty page follows the signed-in state. */
class TrendLoginCallback implements LoginCallback {
    private final TrendFragment fragment;

    TrendLoginCallback(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshDelayed(boolean isSuccess) {
        if (fragment.getActivity() != null) {
            fragment.updateEmptyView();
        }
    }
}

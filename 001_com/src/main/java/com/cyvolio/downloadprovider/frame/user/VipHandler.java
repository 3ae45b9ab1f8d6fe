package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.VipListener;

/** A membership change refreshes the user tab. */
final class VipHandler implements VipListener {
    private final UserFragment fragment;

    VipHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVipChanged() {
        UserFragment.postRefreshUserInfo(fragment);
    }
}

package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.VipListener;

/** The user center shows the sign-in state again when the membership changed. */
class LoginStatusObserver implements VipListener {
    private final UserCenterActivity activity;

    LoginStatusObserver(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVipChanged() {
        UserCenterActivity.sendRefreshMessage(activity);
    }
}

package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.LoginStatusListener;

/** The user center shows the sign-in state again when the sign-in state changed. */
class UserDataObserver implements LoginStatusListener {
    private final UserCenterActivity activity;

    UserDataObserver(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStatusChanged(boolean logged) {
        UserCenterActivity.sendRefreshMessage(activity);
    }
}

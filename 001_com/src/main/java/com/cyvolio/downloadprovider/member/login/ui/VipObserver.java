package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.UserDataListener;

/** The user center shows the sign-in state again when the user's data changed. */
class VipObserver implements UserDataListener {
    private final UserCenterActivity activity;

    VipObserver(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserDataChanged() {
        UserCenterActivity.sendRefreshMessage(activity);
    }
}

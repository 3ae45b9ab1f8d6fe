package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.UserStateListener;

/** UserCenterNewActivity's signed-in state listener: the page is drawn again for the new state. */
final class UserStateListenerImpl implements UserStateListener {
    private final UserCenterNewActivity activity;

    UserStateListenerImpl(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserStateChanged(int state) {
        activity.refreshUi();
    }
}

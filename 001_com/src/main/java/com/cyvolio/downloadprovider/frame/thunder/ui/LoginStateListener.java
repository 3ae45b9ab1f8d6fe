package com.cyvolio.downloadprovider.frame.thunder.ui;

import com.cyvolio.downloadprovider.member.login.LoginHandler;

/** A sign-in or sign-out shows the home page's user again (ThunderFragment's MSG_UPDATE_USER). */
class LoginStateListener implements LoginHandler {
    private static final int MSG_UPDATE_USER = 642981;

    private final ThunderFragment mFragment;

    LoginStateListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        mFragment.send(MSG_UPDATE_USER);
    }

    @Override
    public void onLogout() {
        mFragment.send(MSG_UPDATE_USER);
    }
}

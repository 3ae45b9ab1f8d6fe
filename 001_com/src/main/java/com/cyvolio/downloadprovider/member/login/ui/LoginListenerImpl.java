package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.LoginListener;

/** A sign-in's end (0 when it succeeded, else its error) or a sign-out goes to the user center's status. */
class LoginListenerImpl implements LoginListener {
    private final UserCenterActivity activity;

    LoginListenerImpl(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        UserCenterActivity.sendStatusMessage(activity, success ? 0 : (errorCode == 0 ? -1 : errorCode));
    }

    @Override
    public void onLogout() {
        UserCenterActivity.sendStatusMessage(activity, -1);
    }
}

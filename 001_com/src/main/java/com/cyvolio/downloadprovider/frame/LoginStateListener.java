package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.member.login.LoginHandler;

/** A sign-in or sign-out redraws the side menu. */
class LoginStateListener implements LoginHandler {
    private final MainFragmentActivity activity;

    LoginStateListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            activity.refreshMenuAdapter();
        }
    }

    @Override
    public void onLogout() {
        activity.refreshMenuAdapter();
    }
}

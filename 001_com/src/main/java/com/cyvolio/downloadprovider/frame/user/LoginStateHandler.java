package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.LoginStateListener;

/** The end of a sign-in attempt reaches the user tab as a status message (error code, 0 success). */
final class LoginStateHandler implements LoginStateListener {
    private final UserFragment fragment;

    LoginStateHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(int result, int errorCode) {
        UserFragment.postUpdateStatus(fragment, errorCode);
    }

    @Override
    public void onStateChanged(int state) {
        UserFragment.postRefreshUserInfo(fragment);
    }
}

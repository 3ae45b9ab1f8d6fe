package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.LoginStateListener;

/** UserCenterNewActivity's sign-in listener: hands each sign-in's result (0 = success) to the page. */
final class LoginStateListenerImpl implements LoginStateListener {
    private final UserCenterNewActivity activity;

    LoginStateListenerImpl(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(int result, int errorCode) {
        UserCenterNewActivity.onLoginResult(activity, result);
    }
}

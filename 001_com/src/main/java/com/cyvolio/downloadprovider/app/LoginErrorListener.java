package com.cyvolio.downloadprovider.app;

/** A sign-in that failed: WeiboResource's header says so. */
final class LoginErrorListener implements com.cyvolio.downloadprovider.member.login.LoginStateListener {
    final WeiboResource activity;

    LoginErrorListener(WeiboResource activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(int result, int errorCode) {
        if (errorCode != 0) {
            activity.refreshLoginState();
        }
    }
}

package com.cyvolio.downloadprovider.app;

/** WeiboResource's header follows the sign-in: its name and avatar show the state after each change. */
final class LoginStateListener implements com.cyvolio.downloadprovider.member.login.LoginStateListener {
    final WeiboResource activity;

    LoginStateListener(WeiboResource activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        activity.refreshLoginState();
    }
}

package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * WeiboResource's header follows the sign-in: its name and avatar show the state after each
 * change. UnionLoginActvity hears a sign-in completed while it is open: the account is signed in,
 * which the screen says.
 */
final class LoginStateListener implements com.cyvolio.downloadprovider.member.login.LoginStateListener,
        LoginManager.LoginListener {
    final WeiboResource activity;
    final UnionLoginActvity unionLogin;

    LoginStateListener(WeiboResource activity) {
        this.activity = activity;
        this.unionLogin = null;
    }

    LoginStateListener(UnionLoginActvity unionLogin) {
        this.activity = null;
        this.unionLogin = unionLogin;
    }

    @Override
    public void onStateChanged(int state) {
        if (activity != null) {
            activity.refreshLoginState();
        }
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (unionLogin != null && success && unionLogin.active) {
            unionLogin.showAlreadyLoggedInDialog();
        }
    }
}

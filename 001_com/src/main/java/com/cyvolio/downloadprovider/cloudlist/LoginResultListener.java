package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The sign-in the screen asked for ended: the screen's own login listener is back, and the lists load. */
class LoginResultListener implements LoginManager.LoginCallback {
    private final CloudListMainFragment fragment;

    LoginResultListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int errorCode, String message) {
        LoginManager.getInstance().addLoginListener(fragment.loginListener);
        if (errorCode == 0 && fragment.state != FragmentState.destroy) {
            fragment.initLists();
        }
    }
}

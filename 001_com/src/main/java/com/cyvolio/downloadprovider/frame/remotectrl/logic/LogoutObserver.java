package com.cyvolio.downloadprovider.frame.remotectrl.logic;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * On sign-out the remote control forgets its client and the cached devices.
 */
class LogoutObserver implements LoginManager.LoginListener {
    private final RemoteCtrlHelper helper;

    LogoutObserver(RemoteCtrlHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
    }

    @Override
    public void onLogout() {
        helper.onLogout();
    }
}

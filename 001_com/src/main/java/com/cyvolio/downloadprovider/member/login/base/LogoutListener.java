package com.cyvolio.downloadprovider.member.login.base;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Told when the user signs out (LoginHelper.addLogoutListener). */
public interface LogoutListener extends LoginManager.LoginListener {
    @Override
    void onLogout();

    @Override
    default void onLoginCompleted(boolean success, int errorCode) {
    }
}

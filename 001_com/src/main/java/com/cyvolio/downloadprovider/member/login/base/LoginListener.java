package com.cyvolio.downloadprovider.member.login.base;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * Told when a sign-in attempt ends (LoginHelper.addLoginListener); isRegister is true when the
 * attempt came from a new registration, which the stand-in sign-in never makes.
 */
public interface LoginListener extends LoginManager.LoginListener {
    void onLoginCompleted(boolean isSuccess, int loginResult, boolean isRegister);

    @Override
    default void onLoginCompleted(boolean success, int errorCode) {
        onLoginCompleted(success, errorCode, false);
    }
}

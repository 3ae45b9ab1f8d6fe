package com.cyvolio.downloadprovider.member.login.base;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Whether a user is signed in, as LoginManager holds it. */
public final class LoginChecker {
    private LoginChecker() {
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogged();
    }
}

package com.cyvolio.downloadprovider.member.login.core;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Whether a user is signed in, and with a session, as LoginManager holds it. */
public final class LoginChecker {
    private LoginChecker() {
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogged();
    }

    public static boolean isLoginValid() {
        return LoginManager.getInstance().isOnline();
    }
}

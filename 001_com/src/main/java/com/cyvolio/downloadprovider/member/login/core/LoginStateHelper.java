package com.cyvolio.downloadprovider.member.login.core;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Whether a user is signed in, as LoginManager holds it. */
public final class LoginStateHelper {
    private LoginStateHelper() {
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogged();
    }
}

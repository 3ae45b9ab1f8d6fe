package com.cyvolio.downloadprovider.member.login.state;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Whether a user is signed in, as LoginManager holds it. */
public final class LoginStatus {
    private LoginStatus() {
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogged();
    }
}

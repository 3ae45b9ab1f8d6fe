package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;

/**
 * The sign-in asked for from a list row (follow a channel or publisher): it is the login screen,
 * LoginActivity, whose result the listener hears once.
 */
public class LoginDlgActivity extends LoginActivity {
    public static void start(Context context, LoginResultCallback listener, LoginFrom from) {
        LoginHelper.getInstance().startLogin(context, listener, from);
    }
}

package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** UserCenterNewActivity's signed-out panel: a click opens the login screen. */
final class HeaderClickListener implements View.OnClickListener {
    private final UserCenterNewActivity activity;

    HeaderClickListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loginManager.isLogged() && !activity.loginManager.isLogging()) {
            activity.loginManager.startLogin(activity, null);
        }
    }
}

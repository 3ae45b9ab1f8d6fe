package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The list's "sign in" row: starts the sign-in. */
final class LoginClickListener implements View.OnClickListener {
    private final FriendGroupAdapter adapter;

    LoginClickListener(FriendGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().login(v.getContext(), null, 13);
    }
}

package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;

/** Signed in from a visitor's follow label: the follow goes ahead. */
class LoginCallback implements LoginResultCallback {
    private final VisitorItemView view;
    private final long userId;

    LoginCallback(VisitorItemView view, long userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, int errorCode, Object data) {
        if (isSuccess) {
            FollowManager.getInstance().follow(userId, new FollowCallback(view));
        }
    }
}

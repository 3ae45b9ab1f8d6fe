package com.cyvolio.downloadprovider.frame.friend;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A sign-in that succeeded: the page asks for the user's friend state again (message 7). */
final class FriendLoginListener implements LoginManager.LoginListener {
    private final FriendFragment fragment;

    FriendLoginListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            fragment.uiHandler.sendEmptyMessage(7);
        }
    }
}

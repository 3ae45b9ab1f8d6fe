package com.cyvolio.downloadprovider.frame.friend;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A sign-out: the page's data is dropped and the page shown again (message 7). */
final class FriendLoginStateListener implements LoginManager.LoginStateListener {
    private final FriendFragment fragment;

    FriendLoginStateListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            fragment.clearCurData();
            fragment.uiHandler.sendEmptyMessage(7);
        }
    }
}

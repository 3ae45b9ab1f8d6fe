package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.UserInfoListener;

/** A change of the user's data (nick name, avatar) refreshes the user tab. */
final class UserInfoHandler implements UserInfoListener {
    private final UserFragment fragment;

    UserInfoHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged() {
        UserFragment.postRefreshUserInfo(fragment);
    }
}

package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.LevelListener;

/** A member level change refreshes the user tab. */
final class LevelHandler implements LevelListener {
    private final UserFragment fragment;

    LevelHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLevelChanged(int level) {
        UserFragment.postRefreshUserInfo(fragment);
    }
}

package com.cyvolio.downloadprovider.frame.user;

import com.cyvolio.downloadprovider.member.login.AccountListener;

/** Signing in or out refreshes the user tab. */
final class AccountHandler implements AccountListener {
    private final UserFragment fragment;

    AccountHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged(boolean logged) {
        UserFragment.postRefreshUserInfo(fragment);
    }
}

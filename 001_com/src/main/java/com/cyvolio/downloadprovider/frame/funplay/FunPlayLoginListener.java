package com.cyvolio.downloadprovider.frame.funplay;

import com.cyvolio.downloadprovider.frame.user.UserCenterFragment;
import com.cyvolio.downloadprovider.member.login.LoginListener;

/** A sign-in or sign-out: the user center's sign-in state follows it, and the page is refreshed on return. */
final class FunPlayLoginListener implements LoginListener {
    private final FunPlayFragment fragment;

    FunPlayLoginListener(FunPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            UserCenterFragment.loginState = true;
            FunPlayFragment.markLoginStateChanged(fragment);
        }
    }

    @Override
    public void onLogout() {
        UserCenterFragment.loginState = false;
        FunPlayFragment.markLoginStateChanged(fragment);
    }
}

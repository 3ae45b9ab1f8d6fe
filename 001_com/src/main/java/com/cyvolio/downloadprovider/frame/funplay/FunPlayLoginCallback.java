package com.cyvolio.downloadprovider.frame.funplay;

import com.cyvolio.downloadprovider.member.login.LoginCallback;

/** After each sign-in attempt: a user who signed in sees the page as theirs on return. */
final class FunPlayLoginCallback implements LoginCallback {
    private final FunPlayFragment fragment;

    FunPlayLoginCallback(FunPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshDelayed(boolean isSuccess) {
        if (isSuccess) {
            FunPlayFragment.markLoginStateChanged(fragment);
        }
    }
}

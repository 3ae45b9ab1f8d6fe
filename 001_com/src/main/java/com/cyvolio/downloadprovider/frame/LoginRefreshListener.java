package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.member.login.BalanceListener;

/** The account's paid state changed: the side menu is drawn again. */
class LoginRefreshListener implements BalanceListener {
    private final MainFragmentActivity activity;

    LoginRefreshListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceChanged() {
        activity.refreshMenuAdapter();
    }
}

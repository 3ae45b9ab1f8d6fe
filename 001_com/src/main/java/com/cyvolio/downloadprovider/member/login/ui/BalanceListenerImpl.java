package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.BalanceListener;

/** UserCenterNewActivity's balance listener: the user center's counts are read again. */
final class BalanceListenerImpl implements BalanceListener {
    private final UserCenterNewActivity activity;

    BalanceListenerImpl(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceChanged() {
        UserCenterNewActivity.postRefreshData(activity);
    }
}

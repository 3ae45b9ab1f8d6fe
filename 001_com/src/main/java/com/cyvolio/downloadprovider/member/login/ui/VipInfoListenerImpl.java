package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.VipInfoListener;

/** UserCenterNewActivity's membership listener: the page is drawn again with the new membership. */
final class VipInfoListenerImpl implements VipInfoListener {
    private final UserCenterNewActivity activity;

    VipInfoListenerImpl(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVipInfoChanged() {
        activity.refreshUi();
    }
}

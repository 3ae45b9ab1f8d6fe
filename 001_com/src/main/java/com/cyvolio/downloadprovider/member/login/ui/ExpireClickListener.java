package com.cyvolio.downloadprovider.member.login.ui;

import com.cyvolio.downloadprovider.member.login.ExpireListener;

/** UserCenterNewActivity's expiry listener: a membership found ended redraws the page. */
final class ExpireClickListener implements ExpireListener {
    private final UserCenterNewActivity activity;

    ExpireClickListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVipExpired() {
        activity.refreshUi();
    }
}

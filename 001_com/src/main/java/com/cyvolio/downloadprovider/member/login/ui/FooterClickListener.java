package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

/** UserCenterNewActivity's footer: a click opens the play record. */
final class FooterClickListener implements View.OnClickListener {
    private final UserCenterNewActivity activity;

    FooterClickListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserCenterNewActivity.openPlayRecord(activity);
    }
}

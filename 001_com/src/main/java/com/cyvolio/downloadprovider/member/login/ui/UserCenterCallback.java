package com.cyvolio.downloadprovider.member.login.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageListener;

/** UserCenterNewActivity's handler: 3000 reads the user center's counts again. */
final class UserCenterCallback implements MessageListener {
    private final UserCenterNewActivity activity;

    UserCenterCallback(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3000) {
            UserCenterNewActivity.updateRewardCount(activity);
            UserCenterNewActivity.updateCouponCount(activity);
            UserCenterNewActivity.updateGrowthCount(activity);
        }
    }
}

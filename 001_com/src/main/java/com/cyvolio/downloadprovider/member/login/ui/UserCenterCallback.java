package com.cyvolio.downloadprovider.member.login.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageListener;
import com.cyvolio.downloadprovider.member.login.net.UserCenterDataManager;

/** UserCenterNewActivity's handler: 3000 reads the user center's counts again. */
final class UserCenterCallback implements MessageListener {
    private final UserCenterNewActivity activity;

    UserCenterCallback(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == UserCenterDataManager.MSG_REFRESH_DATA) {
            UserCenterNewActivity.updateRewardCount(activity);
            UserCenterNewActivity.updateCouponCount(activity);
            UserCenterNewActivity.updateGrowthCount(activity);
        }
    }
}

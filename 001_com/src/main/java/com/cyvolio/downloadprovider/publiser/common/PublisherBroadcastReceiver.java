package com.cyvolio.downloadprovider.publiser.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

/** Follow, sign-in and sign-out broadcasts keep the header current. */
class PublisherBroadcastReceiver extends BroadcastReceiver {
    private final PublisherActivity activity;

    PublisherBroadcastReceiver(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("new_follow".equals(action) || "cancel_follow".equals(action)) {
            if (intent.getLongExtra("uid", -1) == activity.userId) {
                activity.setFollowState("new_follow".equals(action));
            }
        } else if ("new_user_login_success".equals(action) || "user_logout".equals(action)) {
            if (LoginHelper.getInstance().getUserId() == activity.userId) {
                activity.refreshLoginState();
            }
            activity.updateChatButton();
        }
    }
}

package com.cyvolio.downloadprovider.benefit;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The benefit center's messages: MSG_DELAYED_LOAD (5000, sent a moment after the screen shows)
 * tells the activities page who is signed in.
 */
final class BenefitMessageCallback implements HandlerUtil.MessageCallback {
    static final int MSG_DELAYED_LOAD = 5000;

    private final BenefitCenterActivity activity;

    BenefitMessageCallback(BenefitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoginManager loginManager = LoginManager.getInstance();
        if (msg.what == MSG_DELAYED_LOAD && loginManager.isLogged()) {
            activity.notifyLoginCallback(loginManager.getUserId());
        }
    }
}

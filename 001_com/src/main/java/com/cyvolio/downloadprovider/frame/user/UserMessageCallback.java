package com.cyvolio.downloadprovider.frame.user;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.member.login.net.LoginNetHelper;

/**
 * The user tab's messages: 3000 refreshes the account views, 3001 shows the end of a sign-in
 * (arg1: error code); the sign-in answers of LoginNetHelper ask for a refresh.
 */
final class UserMessageCallback implements MessageCallback {
    private final UserFragment fragment;

    UserMessageCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.nicknameText == null) {
            return;
        }
        switch (msg.what) {
            case 3000:
                fragment.refreshUserInfo();
                break;
            case 3001:
                UserFragment.onLoginStateChanged(fragment, msg.arg1);
                break;
            case LoginNetHelper.MSG_LOGIN_RESULT:
            case LoginNetHelper.MSG_STATE_CHANGED:
                UserFragment.postRefreshUserInfo(fragment);
                break;
            default:
                break;
        }
    }
}

package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;

/** Signed in to chat: the chat starts. */
class ChatLoginCallback implements LoginResultCallback {
    private final PublisherActivity activity;

    ChatLoginCallback(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, int errorCode, Object data) {
        if (isSuccess && !activity.isFinishing()) {
            activity.startPersonalChat();
        }
    }
}

package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatError;

/** A chat that could not start is told. */
class StartChatCallback implements ChatCallback<Boolean> {
    private final PublisherActivity activity;

    StartChatCallback(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onFail(ChatError error) {
        XLToast.showToast(activity, "私信暂不可用");
    }
}

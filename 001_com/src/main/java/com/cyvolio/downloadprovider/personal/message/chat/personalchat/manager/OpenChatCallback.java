package com.cyvolio.downloadprovider.personal.message.chat.personalchat.manager;

import android.content.Context;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatError;
import com.cyvolio.downloadprovider.personal.message.chat.service.provider.UserInfoService;

/** Opens the chat with a user once their info has been fetched, and tells the requester. */
public final class OpenChatCallback implements ChatCallback<UserInfoService.ChatUserInfo> {
    private final PersonalChatManager chatManager;
    private final Context context;
    private final String from;
    private final ChatCallback<Boolean> callback;

    public OpenChatCallback(PersonalChatManager chatManager, Context context, String from, ChatCallback<Boolean> callback) {
        this.chatManager = chatManager;
        this.context = context;
        this.from = from;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfoService.ChatUserInfo userInfo) {
        chatManager.openChat(userInfo.userId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void onFail(ChatError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}

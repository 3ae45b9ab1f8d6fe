/*
 * Stand-in: the chat service's user lookup (its server is not part of this app) knows no user:
 * each query fails with -2000, chat unavailable.
 */
package com.cyvolio.downloadprovider.personal.message.chat.service.provider;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatError;

public class UserInfoService {
    /** A chat partner as the lookup answers it. */
    public static class ChatUserInfo {
        public long userId;
        public String nickname;
        public String avatarUrl;
    }

    public void queryUserInfo(long userId, ChatCallback<ChatUserInfo> callback) {
        callback.onFail(ChatError.create(-2000, "私信功能不可用"));
    }
}

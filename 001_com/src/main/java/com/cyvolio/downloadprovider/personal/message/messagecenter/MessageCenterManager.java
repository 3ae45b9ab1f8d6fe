package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.personal.message.MessageCallback;

/**
 * The signed-in user's message center: how many messages are unread. refresh tells the callback
 * (if any) the count.
 */
public class MessageCenterManager {
    private static MessageCenterManager sInstance;

    private int unreadCount = 0;

    public static synchronized MessageCenterManager getInstance() {
        if (sInstance == null) {
            sInstance = new MessageCenterManager();
        }
        return sInstance;
    }

    public void refresh(MessageCallback callback) {
        if (callback != null) {
            callback.onMessageCount(unreadCount);
        }
    }
}

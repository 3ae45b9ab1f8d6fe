package com.cyvolio.downloadprovider.personal.message;

/** Told the unread count once the message center has been refreshed. */
public interface MessageCallback {
    void onMessageCount(int unreadCount);
}

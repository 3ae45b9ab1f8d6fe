/*
 * Stand-in: the private-chat service (its switch, its server and its chat screens) is not part of
 * this app. The switch stays off and chat is unavailable, so the publisher page hides its chat
 * button and a chat request fails with -2001.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personalchat.manager;

public final class PersonalChatManager {
    private static final PersonalChatManager INSTANCE = new PersonalChatManager();
    private long chatTargetUserId = -1;

    private PersonalChatManager() {
    }

    public static PersonalChatManager getInstance() {
        return INSTANCE;
    }

    public static boolean isChatSwitchOn() {
        return false;
    }

    public static boolean isChatAvailable() {
        return false;
    }

    /** The user a chat was last opened with (-1: none). */
    public long getChatTargetUserId() {
        return chatTargetUserId;
    }

    void openChat(long userId) {
        chatTargetUserId = userId;
    }
}

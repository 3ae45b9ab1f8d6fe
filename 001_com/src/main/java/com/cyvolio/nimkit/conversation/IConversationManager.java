package com.cyvolio.nimkit.conversation;

import java.util.List;

/** The signed-in user's private conversations. */
public interface IConversationManager {

    interface ConversationObserver {
        void onConversationChanged(List<Conversation> list);

        void onConversationDeleted(String id);
    }

    List<Conversation> getConversations();

    int getTotalUnreadCount();

    void clearUnreadCount(String id);

    void registerConversationObserver(ConversationObserver observer, boolean register);
}

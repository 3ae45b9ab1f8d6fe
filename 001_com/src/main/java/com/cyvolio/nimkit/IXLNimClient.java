package com.cyvolio.nimkit;

import com.cyvolio.nimkit.conversation.IConversationManager;

/** The message kit as the app drives it: signing in and out, and the conversations. */
public interface IXLNimClient {
    IConversationManager getConversationManager();

    void onLoginSuccess(long userId, String token, String secret);

    void onLogout();
}

package com.cyvolio.downloadprovider.personal.message.chat;

/** Why a chat request failed: a code (-2001 chat switched off, -2000 chat unavailable) and its text. */
public final class ChatError {
    public final int code;
    public final String message;

    private ChatError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ChatError create(int code, String message) {
        return new ChatError(code, message);
    }
}

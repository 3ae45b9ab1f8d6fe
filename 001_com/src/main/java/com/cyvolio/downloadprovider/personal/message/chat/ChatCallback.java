package com.cyvolio.downloadprovider.personal.message.chat;

/** The answer of one chat request: its result, or the error. */
public interface ChatCallback<T> {
    void onSuccess(T result);

    void onFail(ChatError error);
}

package com.cyvolio.downloadprovider.common;

/** A MessageHandler under the name the user page uses. */
public class CallbackHandler extends MessageHandler {

    public CallbackHandler(MessageCallback callback) {
        super(callback);
    }
}

package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;

/** A main-thread handler that hands each message to its DataCallback while that is alive. */
public class DataObserver extends MessageHandler {

    public DataObserver(MessageCallback callback) {
        super(callback);
    }
}

package com.cyvolio.downloadprovider.base;

import com.cyvolio.downloadprovider.common.MessageCallback;

/** Receives the messages of a screen's MessageHandler. */
public interface MessageListener extends MessageCallback {
}

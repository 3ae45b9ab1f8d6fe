package com.cyvolio.downloadprovider.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands each message to its callback while that is alive. */
public class MessageHandler extends Handler {

    private final WeakReference<MessageCallback> callback;

    public MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<MessageCallback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback c = callback.get();
        if (c != null) {
            c.handleMessage(msg);
        }
    }

    /** Drops every pending message; nothing reaches the callback afterwards. */
    public void release() {
        removeCallbacksAndMessages(null);
        callback.clear();
    }
}

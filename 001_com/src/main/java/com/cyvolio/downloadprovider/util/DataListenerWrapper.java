package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A Handler on the main thread that hands each message it gets to its DataListener. */
public class DataListenerWrapper extends Handler {
    private final DataListener listener;

    public DataListenerWrapper(DataListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onData(msg);
    }
}

package com.cyvolio.downloadprovider.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A main-thread handler that hands each task message to its TaskListener. */
public class TaskEventHandler extends Handler {
    private final TaskListener listener;

    public TaskEventHandler(TaskListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}

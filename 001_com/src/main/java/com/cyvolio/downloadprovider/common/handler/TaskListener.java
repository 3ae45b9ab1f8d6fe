package com.cyvolio.downloadprovider.common.handler;

import android.os.Message;

/** Receives the task messages of a TaskEventHandler (created 100, failed 101...). */
public interface TaskListener {
    void handleMessage(Message msg);
}

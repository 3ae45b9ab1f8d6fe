package com.cyvolio.downloadprovider.download.create;

import android.os.Message;

import com.cyvolio.downloadprovider.common.handler.TaskListener;

/** Hands the create result messages to the screen. */
final class TaskListenerImpl implements TaskListener {
    final OuterDownloadInteractionActivity activity;

    TaskListenerImpl(OuterDownloadInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        OuterDownloadInteractionActivity.handleTaskMessage(activity, msg);
    }
}

package com.cyvolio.downloadprovider.web;

import android.os.Message;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;

/** The result of a task the list page created: told as every create-task screen tells it. */
final class ListHandlerMessageListener implements JsCallbackHelper.MessageCallback {
    private final ListPageBrowserActivity activity;

    ListHandlerMessageListener(ListPageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ThunderTask.MSG_TASK_CREATED || msg.what == ThunderTask.MSG_TASK_CREATE_FAILED) {
            TaskInfo task = (TaskInfo) msg.obj;
            activity.handleTaskOperator(msg.what, msg.arg1, task == null ? -1 : task.mTaskId, task);
        }
    }
}

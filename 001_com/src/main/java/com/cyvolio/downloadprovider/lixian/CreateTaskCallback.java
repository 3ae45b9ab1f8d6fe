package com.cyvolio.downloadprovider.lixian;

import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.ToastUtil;

/** The result of taking an offline task into the local downloads. */
class CreateTaskCallback implements MessageCallback {
    private final LixianActivity activity;

    CreateTaskCallback(LixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ThunderTask.MSG_TASK_CREATED) {
            ToastUtil.show(activity, activity.getString(R.string.lixian_task_created));
        } else if (msg.what == ThunderTask.MSG_TASK_CREATE_FAILED) {
            ToastUtil.show(activity, activity.getString(msg.arg1 == ThunderTask.ERROR_TASK_EXISTS
                    ? R.string.lixian_task_exists : R.string.lixian_task_create_failed));
        }
    }
}
